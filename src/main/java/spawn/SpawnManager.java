/*
 * Receives spawn requests from units; the base implementation ignores them.
 */
package spawn;

public class SpawnManager {

	public void requestSpawn(SpawnUnit spawnUnit) {

	}
}
