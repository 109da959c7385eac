package briladex;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;

/**use add to specify the actions of the loop and the delay after each one */
public class AutomaticBattleActionCyclic {
	Array<BattleActionInfo>					actions	= new Array<BattleActionInfo>();
	FloatArray								delays	= new FloatArray();
	/**if firstDelay is 0, the first action is added at the same time the controller is added*/
	protected float							firstDelay;
	AutomaticBattleAction.AutomaticBattleActionImp	auActionImp	= new AutomaticBattleAction.AutomaticBattleActionImp() {
															@Override
															public void fillCurrentAction() {
																BattleActionInfo action = actionMaker.getAction();
																// getTimesUsed is already 1 on the first call, so
																// with three actions the order is 0, 1, 2, 0. At
																// least one add is required, since a modulo by zero
																// size throws.
																action.copy(actions.get((getTimesUsed() - 1) % actions.size));
																super.fillCurrentAction();
															}

															@Override
															public float actionDelayToNext() {
																// Uses the same index as the action just filled, so
																// each delay follows the action it was added with.
																return delays.get((getTimesUsed() - 1) % actions.size);
															}

															@Override
															public float firstDelay() {
																return AutomaticBattleActionCyclic.this.firstDelay;
															}
														};

	public void add(BattleActionInfo value, float delay) {
		actions.add(value);
		delays.add(delay);

	}

	public void setFirstDelay(float firstDelay) {
		this.firstDelay = firstDelay;
	}

	public AutomaticBattleAction.AutomaticBattleActionImp getAuActionImp() {
		return this.auActionImp;
	}

}
