package spawn;

/**
 * Its default does nothing; units override startOfBattle to spawn.
 */
public class SpawnCenterListener {

	/**
	 * Is Called By the SpawnCenter on the Start of the Battle
	 */
	public void startOfBattle() {

	}
}
