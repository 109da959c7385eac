/*
 * A guard stored on a GameObjectData. create registers the countdown with the stage controller,
 * defend starts it, and getDamageReducer returns the reducer only while time is left.
 */
package prinonia;

import reusable.experimental.StageController;
import reusable.logic.GameObjectData;
import reusable.logic.Updatable;

/**
 * A guard: for the given seconds of its stage's time the damage reducer holds, then it is 0.
 */
public class DefenseLogic {

	float timeLeft;
	float damageReducer;

	Updatable u = new Updatable() {
		@Override
		public void update(float delta) {
			// The time only goes down while it is positive, so it can end a little below zero;
			// getDamageReducer treats that as expired.
			if (timeLeft > 0) {
				timeLeft -= delta;
			}
			super.update(delta);
		}
	};

	public static DefenseLogic create(GameObjectData obj, StageController control) {
		DefenseLogic defenseLogic = new DefenseLogic();
		obj.addData(DefenseLogic.class, defenseLogic);
		control.addUpdatable(defenseLogic.u);
		return defenseLogic;
	}

	public static DefenseLogic get(GameObjectData obj) {
		return (DefenseLogic) obj.getData(DefenseLogic.class);
	}

	public void defend(float time, float damageReducer) {
		// A new defend replaces both values, even when the new time is shorter than the time left.
		// In BattleTest, a reducer of 0.25 turns a 20 damage hit into 15.
		this.timeLeft = time;
		this.damageReducer = damageReducer;
	}

	public float getDamageReducer() {
		return timeLeft > 0 ? damageReducer : 0;
	}
}
