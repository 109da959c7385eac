/*
 * Runs skills in one of two ways. A direct use wraps the implementation's call in before and after
 * listener hooks. Otherwise the code fills a SKILL battle action and hands it to the user's
 * BattleActionExecuter. A per-use damage multiplier lets listeners scale the damage that the
 * implementation applies through setDamage.
 */
package skills;

import briladex.BattleActionExecuter;
import briladex.BattleActionInfo;

import prinonia.ProjectilData;

import com.badlogic.gdx.utils.Array;

import reusable.logic.GameObjectData;

public class SkillExecuter {


	SkillImplementationEmpty implementation;


	Array<SkillExecuterListener> executers = new Array<SkillExecuterListener>();

	float tempDamageMultiply=1;


	/**
	 * Shared action reused by the overloads that take no action argument. Each call resets it, so
	 * an action returned earlier is overwritten by the next such call.
	 */
	BattleActionInfo info = new BattleActionInfo();

	private BattleActionInfo currentAction;

	public void useSkill(int skill, GameObjectData user){

		for(int i=0;i<executers.size;i++){
			executers.get(i).beforeSkill(skill, user, this);
		}
		// setImplementation must have been called before the first use.
		implementation.actualSkill(skill, user, this);
		for(int i=0;i<executers.size;i++){
			executers.get(i).afterSkill(skill, user, this);
		}
		// Resetting after the after-hooks keeps a multiplier from carrying into the next skill.
		resetTemporaryValues();
	}
	
	private void resetTemporaryValues() {
		tempDamageMultiply=1;
	}


	public void setImplementation(SkillImplementationEmpty implementation) {
		this.implementation = implementation;
	}


	public void useSkillWithBattleAction(int skill, GameObjectData user){
		useSkillWithBattleAction(info, skill, user);
	}

	public void useSkillWithBattleAction(BattleActionInfo action,  int skill, GameObjectData user){
		BattleActionInfo startAction = feedAction(action, skill);
		BattleActionExecuter.get(user).startAction(startAction);
	}

	/**
	 * Value layout: the skill id is the first int, and the positional overloads then append x and
	 * y as floats.
	 */
	public BattleActionInfo feedAction(BattleActionInfo action,  int skill){
		action.reset();
		action.setType(BattleActionInfo.BattleActionType.SKILL);
		action.addIntValue(skill);
		return action;
	}

	public BattleActionInfo useSkillWithBattleAction(int skill, GameObjectData user, float actionX, float actionY){
		return useSkillWithBattleAction(info, skill, user, actionX, actionY);
	}

	public BattleActionInfo useSkillWithBattleAction(BattleActionInfo action,  int skill, GameObjectData user, float actionX, float actionY){
		BattleActionInfo startAction = feedAction(action, skill, actionX, actionY);
		BattleActionExecuter.get(user).startAction(startAction);
		return startAction;
	}

	public BattleActionInfo feedAction(BattleActionInfo action, int skill, float actionX, float actionY){
		BattleActionInfo startAction = feedAction(action, skill);
		startAction.addFloatValue(actionX);
		startAction.addFloatValue(actionY);
		return startAction;
	}

	public BattleActionInfo feedAction(int skill, float actionX, float actionY){
		return feedAction(info, skill, actionX, actionY);
	}


	public void addListener(SkillExecuterListener value){
		executers.add(value);
	}

	/**
	 * Multipliers compound until the reset: 1.5 then 2 give 3, so setDamage(data, 10) writes 30.
	 */
	public void tempDamageMultiply(float f){
		tempDamageMultiply*=f;
	}
	
	
	public void setDamage(ProjectilData projectilData, int damage) {
		projectilData.setDamage(damage*tempDamageMultiply);
	}


	public void setCurrentAction(BattleActionInfo act) {
		this.currentAction = act;
	}
	
	public BattleActionInfo getCurrentAction() {
		return currentAction;
	}
	
}
