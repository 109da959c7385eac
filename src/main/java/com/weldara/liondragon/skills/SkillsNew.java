/*
 * Keeps one lazily created instance whose list collects awarded skills in the order they are
 * added. The getter returns that live list, so callers can change it.
 */
package com.weldara.liondragon.skills;

import com.badlogic.gdx.utils.Array;

public class SkillsNew {
	private static SkillsNew instance;
	
	Array<SkillBean> awardedSkills = new Array<SkillBean>();
	
	private SkillsNew() {
	}
	
	public static SkillsNew getInstance() {
		if (instance == null) {
			instance = new SkillsNew();			
		}
		return instance;
	}

	public void addSkill(SkillBean skillBean) {
		awardedSkills.add(skillBean);
	}

	public int amountOfNewSkills() {
		return awardedSkills.size;
	}

	public Array<SkillBean> getAwardedSkills() {
		return awardedSkills;
	}
}
