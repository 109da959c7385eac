/*
 * Lazily created singleton that wires SpawnUnits into battle events. addSpawnUnit registers a
 * unit's death listener with DeadBattleActorControl and its start listener here, and gives the
 * unit a manager that forwards spawn requests to the SpawnExecuter. startBattle notifies the start
 * listeners, and removeSpawnUnit undoes the registrations.
 */
package spawn;

import prinonia.DeadBattleActorControl;

import com.badlogic.gdx.utils.Array;

public class SpawnCenter {
	private static SpawnCenter instance;

	private SpawnCenter() {

	}

	SpawnExecuter spawnExec;
	Array<SpawnUnit> activeSpawns = new Array<SpawnUnit>();
	/**
	 * Forwards each approved spawn to spawnExec, so setSpawnExec must be called before any unit
	 * spawns.
	 */
	SpawnManager spawnManager = new SpawnManager() {
		@Override
		public void requestSpawn(final SpawnUnit spawnUnit) {
			spawnExec.actualSpawn(spawnUnit);
		}
	};
	Array<SpawnCenterListener> listeners = new Array<SpawnCenterListener>();

	public void setSpawnExec(SpawnExecuter exec) {
		spawnExec = exec;
	}

	public void startBattle() {
		for (int i = 0; i < listeners.size; i++) {
			listeners.get(i).startOfBattle();
		}


	}

	public static SpawnCenter getInstance() {
		if (instance == null) {
			instance = new SpawnCenter();
		}
		return instance;
	}

	public void addSpawnUnit(SpawnUnit u) {


		DeadBattleActorControl.DeadBAControlListener deadListener = u.getDeadListener();

		if (deadListener != null) {
			DeadBattleActorControl.getInstance().add(deadListener);
		}
		if (u.getCenterListener() != null) {
			listeners.add(u.getCenterListener());
		}
		// activate zeroes the unit's spawned count, so the count restarts each time the unit is
		// added.
		u.setManager(spawnManager);
		activeSpawns.add(u);
		u.activate();


	}

	public void removeSpawnUnit(SpawnUnit u) {
		DeadBattleActorControl.DeadBAControlListener deadListener = u.getDeadListener();

		SpawnCenterListener centerListener = u.getCenterListener();

		listeners.removeValue(centerListener, true);
		if (deadListener != null) {
			DeadBattleActorControl.getInstance().removeListener(deadListener);
		}
		activeSpawns.removeValue(u, true);
	}

	/**
	 * peek gives the last unit and removeSpawnUnit drops it, so each pass shrinks the list by one
	 * until it is empty.
	 */
	public void removeActiveSpawns() {
		while (activeSpawns.size != 0) {
			removeSpawnUnit(activeSpawns.peek());
		}
	}

	public SpawnExecuter getSpawnExec() {
		return spawnExec;
	}

	/**
	 * Does nothing in the base class; override actualSpawn to create the unit's objects.
	 */
	public static class SpawnExecuter {
		public void actualSpawn(SpawnUnit u) {

		}


	}
}
