/*
 * Small skill utilities: recoil passes the percentage with a fixed 1, and createSkillAction builds
 * a new SKILL action holding the skill id.
 */
package skills;

import briladex.BattleActionInfo;

import prinonia.RecoilData;

import reusable.logic.GameObjectData;

public class SkillCommons {

	public void recoil(float percent, GameObjectData user){
		RecoilData.get(user).recoil(percent, 1);
	}
	
	public static BattleActionInfo createSkillAction(int skillId){
		BattleActionInfo act = new BattleActionInfo();
		act.setType(BattleActionInfo.BattleActionType.SKILL);
		act.addIntValue(skillId);
		return act;
	}
}
