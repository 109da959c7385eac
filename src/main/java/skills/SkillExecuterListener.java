/*
 * A base listener with empty hooks; BattleTest overrides beforeSkill to count or record the hero's
 * skill ids.
 */
package skills;

import reusable.logic.GameObjectData;

/**
 * Hears each skill use, before and after the implementation runs.
 */
public class SkillExecuterListener {

	public void beforeSkill(int skill, GameObjectData user, SkillExecuter exe) {
	}

	public void afterSkill(int skill, GameObjectData user, SkillExecuter exe) {
	}
}
