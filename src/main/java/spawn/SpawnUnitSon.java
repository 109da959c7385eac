package spawn;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

/**
 * A Component of the SpawnUnit which only approves the spawn
 * once every father unit has spawned at least the required amount.
 */
public class SpawnUnitSon extends SpawnComponents.SpawnComponent {

	SpawnUnit spawn;
	IntArray spawnsOnFathers = new IntArray();
	Array<SpawnUnit> fathers = new Array<SpawnUnit>();


	public SpawnUnitSon(SpawnUnit unit) {
		super(unit);
	}

	@Override
	public boolean aproveSpawn() {
		// fathers and spawnsOnFathers are paired by index. With no fathers the spawn is approved.
		for (int i = 0; i < fathers.size; i++) {
			if (fathers.get(i).getSpawned() < spawnsOnFathers.get(i)) {
				return false;
			}

		}

		return true;
	}

	@Override
	public void reset() {
		spawnsOnFathers.clear();
		fathers.clear();
	}


}
