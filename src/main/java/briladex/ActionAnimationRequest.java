/*
 * Default animation hook for a battle action: no delay before the action and no reaction when it
 * starts, until a subclass overrides them.
 */
package briladex;

/**
 * Lets an animation delay an action until it reaches the moment of the hit, and hear that the
 * action starts.
 */
public class ActionAnimationRequest {

	/**
	 * @return seconds to wait before the action is executed; 0 runs it at once.
	 */
	public float getDelayBeforeAction(BattleActionInfo info) {
		return 0;
	}

	public void actionWillHappen(BattleActionInfo info) {
	}
}
