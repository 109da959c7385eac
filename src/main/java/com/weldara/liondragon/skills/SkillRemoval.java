package com.weldara.liondragon.skills;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.weldara.liondragon.persistence.CharacterBean;
import com.weldara.liondragon.persistence.PersistentDataHandler;
import com.weldara.liondragon.persistence.PersistentDataLD;

public class SkillRemoval {
	Array<SkillBean> equippedSkillBeans = new Array<SkillBean>();
	public void remove(Array<SkillBean> skillsBeingAdded) {
		// remove new skills from array
		equippedSkillBeans.clear();
		PersistentDataLD persDataLD = PersistentDataHandler.getPersDataLD();
		CharacterBean currentChara = persDataLD.getCurrentChara();
		IntArray equippedSkills = currentChara.getEquippedSkills();
		Array<SkillBean> skills = currentChara.getSkills();
		
		// Equipped skills are remembered by object before removal, since removing shifts the
		// indices they store. Empty and random slots keep their codes and every slot its place.
		IntArray slotCodes = new IntArray(equippedSkills);
		for (int i = 0; i < equippedSkills.size; i++) {
			int skillSlot = equippedSkills.get(i);
			equippedSkillBeans.add(skillSlot >= 0 ? skills.get(skillSlot) : null);
		}
		// This empties the caller's array, and removal matches by identity.
		while (skillsBeingAdded.size > 0) {
			SkillBean skillBean = skillsBeingAdded.pop();
			skills.removeValue(skillBean, true);
		}
		
		equippedSkills.clear();
		for (int i = 0; i < equippedSkillBeans.size; i++) {
			SkillBean skillBean = equippedSkillBeans.get(i);
			int index = skills.indexOf(skillBean, true);
			if (skillBean == null) {
				equippedSkills.add(slotCodes.get(i));
			} else if (index >= 0) {
				equippedSkills.add(index);
			} else {
				equippedSkills.add(CharacterBean.EMPTYSLOT); // equipped skill was removed
			}
		}
	}
	
}
