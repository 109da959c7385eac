/*
 * Executer that carries out instant moves, skills and movement for one hooked object, optionally
 * after a delay taken from an animation request. Without a delay it runs the action at once. With
 * a delay it copies the action into a pooled ActionDelay, tracks the copy in actionsDelayed and
 * schedules it on the tween manager; when the tween fires, the copy is removed and finishExecution
 * runs. isActionTypeInExecution counts these pending copies.
 */
package briladex;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.utils.Array;

import reusable.experimental.InstantMovement;
import reusable.experimental.MovementBody;
import reusable.experimental.TweenModule;
import reusable.logic.GameObjectData;

import skills.SkillExecuter;

/*handled types: instamove, skill, movement*/
public class StandardBattleActExecuter extends BattleActionExecuter {
	InstantMovement		instantMove;
	SkillExecuter		skill;
	ActionAnimationRequest	req;
	Array<BattleActionInfo>	actionsDelayed	= new Array<BattleActionInfo>();
	private GameObjectData	object;
	private BattleActionInfo nextAction;

	MovementBody movementBody;

	@Override
	public void startAction(BattleActionInfo act) {
		float delayBeforeAction = 0;
		if (req != null) {
			delayBeforeAction = req.getDelayBeforeAction(act);
		}
		if (delayBeforeAction != 0) {
			ActionDelay delay = ActionDelay.obtain();
			delay.setStandardExecuter(this);
			// The copy is needed because the caller may reuse act before the tween fires, as
			// AutomaticBattleAction does.
			delay.action.copy(act);
			actionsDelayed.add(delay.action);
			TweenModule.getManager().add(Tween.call(delay).delay(
					delayBeforeAction));
		} else {
			finishExecution(act);
		}
		if (req != null) {
			// Notified after the action has run or been scheduled, so for an undelayed action the
			// notice follows its effect.
			req.actionWillHappen(act);
		}
		nextAction = act;
		// Listeners hear of each action when it starts, not when its delay ends.
		super.startAction(act);
	}

	public void finishExecution(BattleActionInfo act) {
		// INSTAMOVE passes int values 0 and 1 to the move, SKILL passes int value 0 as the skill
		// argument, and MOVEMENT hands the whole action to the movement body. Other types have no
		// effect here.
		if (act.getType() == BattleActionInfo.BattleActionType.INSTAMOVE) {
			instantMove.moveTo(act.getIntValue(0), act.getIntValue(1));
		}
		if (act.getType() == BattleActionInfo.BattleActionType.SKILL) {
			skill.setCurrentAction(act);
			skill.useSkill(act.getIntValue(0), object);
		}
		if (act.getType() == BattleActionInfo.BattleActionType.MOVEMENT) {
			movementBody.processAction(act);
		}
	}

	public void hook(GameObjectData object) {
		this.object = object;
		// These components are looked up only at hook time, so they must be attached to the object
		// before this call.
		instantMove = InstantMovement.get(object);
		movementBody = MovementBody.get(object);		
		object.addData(this, GameObjectData.Datas.BATTLEACTIONEXECUTER);
	}

	public void setSkill(SkillExecuter skill) {
		this.skill = skill;
	}

	public void setActionAnimationRequest(ActionAnimationRequest req) {
		this.req = req;
	}

	public void removeDelayedAction(BattleActionInfo action) {
		// Removal is by identity, matching the ActionDelay's own instance.
		actionsDelayed.removeValue(action, true);
	}

	@Override
	public int isActionTypeInExecution(BattleActionInfo.BattleActionType type) {
		// Counts only actions still waiting on a delay. An action run at once is never counted, so
		// it gives 0.
		int result = 0;
		for (int i = 0; i < actionsDelayed.size; i++) {
			if (actionsDelayed.get(i).getType() == type) {
				result++;
			}
		}
		return result;
	}

}
