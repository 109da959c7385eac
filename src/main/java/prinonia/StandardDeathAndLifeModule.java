/*
 * Turns an actor's health events into battle actions and reacts to them. A health drop to zero or
 * any HP change is sent to the object's action executer, as an HP0 or DAMAGE action. The module's
 * own executer listener then handles HP0 by disabling the body and automatic actions, recording
 * the death and optionally scheduling removal, and handles REVIVE by turning both back on. The
 * object needs its battle actor, action executer and body data attached before hook is called.
 */
package prinonia;

import briladex.AutomaticBattleAction;
import briladex.BattleActionExecuter;
import briladex.BattleActionInfo;

import reusable.logic.BodyData;
import reusable.logic.GameObjectData;
import reusable.logic.RemovalControl;

/** Module for reacting to hpZero, revive and loss of hp events */
public class StandardDeathAndLifeModule {

	private BattleActionExecuter actionExecuter;

	/**
	 * Negative keeps dead bodies in place; 0 or more is the delay passed to removal control.
	 */
	private float removeUponDeathTime = -1;

	private BodyData bodyData;

	/**
	 * One info object is reused for every action, so it is reset before each use.
	 */
	BattleActionInfo info = new BattleActionInfo();

	public StandardDeathAndLifeModule() {

	}

	public void hook(GameObjectData obj) {
		obj.addData(this);
		BattleActor actorData = BattleActor.getBattleActor(obj);
		this.actionExecuter = BattleActionExecuter.get(obj);

		actorData.addListener(new BattleActor.BattleActorListener() {
			public void hpZero(BattleActor actor) {
				info.reset();
				info.setType(BattleActionInfo.BattleActionType.HP0);
				actionExecuter.startAction(info);
				super.hpZero(actor);
			}

			public void hpChange(BattleActor actor, float amount) {
				info.reset();
				info.setType(BattleActionInfo.BattleActionType.DAMAGE);
				// The change amount rides along as the action's only float value.
				info.addFloatValue(amount);
				actionExecuter.startAction(info);
				super.hpChange(actor, amount);
			}

		});

		actionExecuter.addActionListener(new BattleActionExecuter.BattleActionExecuterListener() {
			@Override
			public void startAction(BattleActionInfo act) {
				// Looked up on each action, so automatic actions added after hooking are still
				// toggled.
				AutomaticBattleAction automaticBattleAction = AutomaticBattleAction.get(obj);
				if (act.getType() == BattleActionInfo.BattleActionType.HP0) {
					bodyData.enableBody(false);
					if (automaticBattleAction != null) {
						automaticBattleAction.setActive(false);
					}
					// Recorded only on HP0 actions; a revived actor that drops again counts as a
					// second death.
					DeadBattleActorControl.getInstance().death(obj);

					if (removeUponDeathTime >= 0) {
						RemovalControl.get(obj).setTimeToDisappear(removeUponDeathTime);
					}
				}
				if (act.getType() == BattleActionInfo.BattleActionType.REVIVE) {
					bodyData.enableBody(true);
					if (automaticBattleAction != null) {
						automaticBattleAction.setActive(true);
					}
				}
				super.startAction(act);
			}
		});
		this.bodyData = BodyData.getBodyData(obj);
	}

	public void setRemoveUponDeath(float removeUponDeathTime) {
		this.removeUponDeathTime = removeUponDeathTime;
	}

	public static StandardDeathAndLifeModule get(GameObjectData obj) {
		return (StandardDeathAndLifeModule) obj.getData(StandardDeathAndLifeModule.class);
	}

	/**
	 * Goes through the executer, so every other action listener also sees the REVIVE action.
	 */
	public void revive() {
		info.reset();
		info.setType(BattleActionInfo.BattleActionType.REVIVE);
		actionExecuter.startAction(info);
	}
}
