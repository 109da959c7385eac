/*
 * Counts battle actor deaths for the whole game through one lazily created shared instance. Each
 * death adds to a per-type, per-id tally for every actor, and to a running total only for enemies.
 * Listeners are told after both counts are updated, so they can read the new values inside their
 * callback.
 */
package prinonia;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.IntMap;

import reusable.logic.GameObjectData;

public class DeadBattleActorControl {

	private static DeadBattleActorControl instance;

	/**
	 * Only enemy deaths count here; the per-type map counts every death.
	 */
	private int totalEnemiesDead;

	private boolean totalEnemiesDeadChanged;

	/** Outer int is type and inner int is id */
	IntMap<IntIntMap> deadAmount = new IntMap<IntIntMap>();

	Array<DeadBAControlListener> listeners = new Array<DeadBAControlListener>();

	private DeadBattleActorControl() {

	}

	public void add(DeadBAControlListener value) {
		this.listeners.add(value);
	}

	public static DeadBattleActorControl getInstance() {
		if (instance == null) {
			instance = new DeadBattleActorControl();
		}
		return instance;
	}

	public void death(GameObjectData obj) {
		// Cleared on every death, so the flag only describes the most recent call.
		this.totalEnemiesDeadChanged = false;
		if (BattleActor.getBattleActor(obj).isEnemy()) {
			this.totalEnemiesDead++;
			this.totalEnemiesDeadChanged = true;
		}

		// Inner maps are made on first death of a type; ids then start from the default of 0.
		IntIntMap intIntMap = this.deadAmount.get(obj.getType());
		if (intIntMap == null) {
			intIntMap = new IntIntMap();
			this.deadAmount.put(obj.getType(), intIntMap);
		}
		int oldDead = intIntMap.get(obj.getId(), 0);
		oldDead++;
		intIntMap.put(obj.getId(), oldDead);

		for (int i = 0; i < this.listeners.size; i++) {
			this.listeners.get(i).died(this);
		}
	}

	/**
	 * Takes id first and type second, the reverse of zeroDeads; returns 0 for unseen types or ids.
	 */
	public int getAmountEnemiesDead(int id, int type) {
		IntIntMap intIntMap = this.deadAmount.get(type);
		return intIntMap != null ? intIntMap.get(id, 0) : 0;
	}

	public int getTotalEnemiesDead() {
		return this.totalEnemiesDead;
	}

	/** Shows if the last death changed the total amount of dead enemies */
	public boolean isTotalEnemiesDeadChanged() {
		return this.totalEnemiesDeadChanged;
	}

	public void removeListener(DeadBAControlListener deadListener) {
		this.listeners.removeValue(deadListener, true);

	}

	/**
	 * Sets the enemy total back to 0 and empties each per-type map, so later lookups fall back to
	 * their default of 0; the changed flag is left as it was.
	 */
	public void resetDeads() {
		this.totalEnemiesDead = 0;
		IntMap.Values<IntIntMap> values = this.deadAmount.values();
		while (values.hasNext) {
			IntIntMap next = values.next();
			next.clear();
			IntIntMap.Keys keys = next.keys();
			while (keys.hasNext) {
				int key = keys.next();
				next.put(key, 0);
			}
		}
	}

	/** Zeros dead of the group inner int id and outer int type */
	public void zeroDeads(int type, int id) {
		// Types never seen are ignored rather than created.
		IntIntMap intIntMap = this.deadAmount.get(type);
		if (intIntMap != null) {
			intIntMap.put(id, 0);
		}
	}

	public static class DeadBAControlListener {

		public void died(DeadBattleActorControl deadBattleActorControl) {

		}

	}

}
