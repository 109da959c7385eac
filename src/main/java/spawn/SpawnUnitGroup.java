/*
 * Keeps an ordered pool of SpawnUnits and activates the first getAmount of them in SpawnCenter,
 * replacing whatever was active there.
 */
package spawn;

import com.badlogic.gdx.utils.Array;

public class SpawnUnitGroup {


	Array<SpawnUnit> spawnUnits = new Array<SpawnUnit>();
	/**
	 * A negative value means all units are used.
	 */
	int amountUsable = -1;

	public void addUnit(SpawnUnit value) {

		spawnUnits.add(value);
	}

	public void active() {
		SpawnCenter.getInstance().removeActiveSpawns();
		int amount = getAmount();
		for (int i = 0; i < amount; i++) {
			SpawnCenter.getInstance().addSpawnUnit(spawnUnits.get(i));
		}

	}

	public int getAmount() {
		return amountUsable >= 0 ? amountUsable : spawnUnits.size;
	}

	/**
	 * Pads with empty units but never removes any: with 2 units, requestAmount(4) adds two and
	 * active then uses four.
	 */
	public void requestAmount(int amountValue) {
		amountUsable = amountValue;
		while (spawnUnits.size < amountValue) {
			addUnit(new SpawnUnit());
		}

	}

	public Array<SpawnUnit> getSpawnUnits() {
		return spawnUnits;
	}
}
