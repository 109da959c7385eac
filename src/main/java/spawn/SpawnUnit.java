/*
 * Describes objects to spawn together and triggers the spawn either at battle start, when flagged,
 * or when total enemy deaths reach totalEnemiesDeadReq. Both triggers go through trySpawn.
 * trySpawn needs every component's approval, passes the unit to the manager that SpawnCenter sets
 * and counts each spawn in spawned.
 */
package spawn;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import prinonia.DeadBattleActorControl;

import com.badlogic.gdx.utils.IntArray;

import reusable.experimental.TweenModule;

/**
 * A group of objects with their types that are spawned together,
 * either at the start of the battle or after a number of enemies died.
 */
public class SpawnUnit {
	/**
	 * objectIds and objectTypes are parallel arrays: index i in both describes one object, and
	 * addSpawn keeps them in step.
	 */
	IntArray objectIds = new IntArray();
	IntArray objectTypes = new IntArray();
	IntArray extraInfoInts = new IntArray();
	/**
	 * A value of zero or less disables the death trigger.
	 */
	int totalEnemiesDeadReq = -1;
	SpawnComponents components = new SpawnComponents(this);

	DeadBattleActorControl.DeadBAControlListener deadListener = new DeadBattleActorControl.DeadBAControlListener() {
		@Override
		public void died(DeadBattleActorControl control) {


			if (totalEnemiesDeadReq > 0) {
				// The equality test fires once as the count reaches the target: with 3, the third
				// death spawns and later deaths do not. Tween.call defers trySpawn to the tween
				// manager's next update instead of running it inside the death notification.
				if (control.isTotalEnemiesDeadChanged() && control.getTotalEnemiesDead() == totalEnemiesDeadReq) {
					Tween.call(callBack).start(TweenModule.getManager());
				}
			}
			super.died(control);
		}
	};
	TweenCallback callBack = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			trySpawn();
		}
	};
	SpawnCenterListener centerListener = new SpawnCenterListener() {
		@Override
		public void startOfBattle() {
			if (spawnAtBattleStart) {
				trySpawn();
			}
			super.startOfBattle();
		}
	};

	/**
	 * Needs the manager that SpawnCenter.addSpawnUnit sets.
	 */
	private void trySpawn() {

		if (components.allApprove()) {
			spawnManager.requestSpawn(SpawnUnit.this);
			spawned++;

		}
	}

	public void setSpawnAtBattleStart(boolean spawnAtBattleStart) {
		this.spawnAtBattleStart = spawnAtBattleStart;
	}

	private boolean spawnAtBattleStart;

	private SpawnManager spawnManager;

	public void setTotalEnemiesDeadReq(int totalEnemiesDeadReq) {
		this.totalEnemiesDeadReq = totalEnemiesDeadReq;
	}

	public DeadBattleActorControl.DeadBAControlListener getDeadListener() {
		return deadListener;
	}

	public SpawnCenterListener getCenterListener() {
		return centerListener;
	}

	public void setManager(SpawnManager mag) {

		spawnManager = mag;
	}

	public IntArray getObjectIds() {
		return objectIds;
	}

	public IntArray getObjectTypes() {
		return objectTypes;
	}

	public void addSpawn(int objectType, int objectId) {
		objectIds.add(objectId);
		objectTypes.add(objectType);
	}


	/**
	 * Takes the id before the type, the reverse order of addSpawn.
	 */
	public static SpawnUnit createEnemiesDead(int objectId, int objectType, int enemiesDead) {
		SpawnUnit u = new SpawnUnit();
		u.objectIds.add(objectId);
		u.objectTypes.add(objectType);
		u.totalEnemiesDeadReq = enemiesDead;
		return u;
	}

	public static SpawnUnit startOfBattle(int objectId, int objectType) {
		SpawnUnit u = new SpawnUnit();
		u.objectIds.add(objectId);
		u.objectTypes.add(objectType);
		u.spawnAtBattleStart = true;
		return u;
	}

	/**
	 * Clears the object lists and the components but keeps the triggers and the spawned count.
	 */
	public void reset() {
		objectIds.clear();
		objectTypes.clear();

		extraInfoInts.clear();
		components.reset();
	}

	public IntArray getExtraInfoInts() {
		return extraInfoInts;
	}

	public void addExtraInfo(int ex) {
		extraInfoInts.add(ex);
	}

	public SpawnComponents getSpawnComponents() {
		return components;
	}

	public void activate() {
		spawned = 0;
	}

	/**
	 * Counts spawns since the last activate; SpawnUnitSon compares it with its required counts.
	 */
	private int spawned = 0;

	public int getSpawned() {
		return spawned;
	}

	public SpawnComponents getComponents() {
		return components;
	}
}
