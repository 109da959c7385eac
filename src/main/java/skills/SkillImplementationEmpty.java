/*
 * A base skill implementation whose actualSkill ignores the skill id, the user and the executer.
 */
package skills;

import reusable.logic.GameObjectData;

/**
 * What a skill does; this one does nothing. Games override actualSkill.
 */
public class SkillImplementationEmpty {

	public void actualSkill(int skillId, GameObjectData user, SkillExecuter exec) {
	}
}
