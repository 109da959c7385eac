/*
 * Checks that SpawnCenter holds back a son unit until its father has spawned, recording each
 * actual spawn in order.
 */
package spawn;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.utils.Array;

import org.junit.Test;

/** A son unit spawns only once its father unit has spawned. */
public class SpawnUnitSonTest {

	@Test
	public void aSonSpawnsAfterItsFather() {
		final Array<SpawnUnit> spawned = new Array<SpawnUnit>();
		SpawnCenter center = SpawnCenter.getInstance();
		// SpawnCenter is a singleton, so this executor stays set on it after the test ends.
		center.setSpawnExec(new SpawnCenter.SpawnExecuter() {
			@Override
			public void actualSpawn(SpawnUnit u) {
				spawned.add(u);
			}
		});
		SpawnUnit father = SpawnUnit.startOfBattle(1, 0);
		SpawnUnit son = SpawnUnit.startOfBattle(2, 0);
		SpawnUnitSon rule = son.getSpawnComponents().getSpawnUnitSon();
		rule.fathers.add(father);
		rule.spawnsOnFathers.add(1);
		rule.activate();
		center.addSpawnUnit(father);
		center.addSpawnUnit(son);
		center.startBattle();
		assertEquals(Array.with(father, son), spawned);
	}
}
