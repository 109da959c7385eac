/*
 * Checks the fusion and removal rules on SkillBeans built from keyword ids. It covers how much xp
 * a material adds, the level cap set by keyword rarity, and how equipped slot indices shift when a
 * skill is removed.
 */
package com.weldara.liondragon.skills;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.weldara.liondragon.persistence.CharacterBean;
import com.weldara.liondragon.persistence.PersistentDataHandler;
import com.weldara.liondragon.persistence.PersistentDataLD;

import org.junit.Test;

/** The rules fusion rests on: xp a material gives, the max level, and slots kept on removal. */
public class FusionRulesTest {

	/**
	 * Builds a bean from a two-keyword skill id.
	 */
	static SkillBean skill(SkillKeyword1 k1, SkillKeyword2 k2) {
		return new SkillBean(SkillImplementationLD.composeSkillId(k1, k2));
	}

	@Test
	public void materialsGiveTheirNextLevelXpAndAMaxedPowerCannotBeUpgraded() {
		SkillFusionUpgrade fusion = new SkillFusionUpgrade();
		SkillBean punch = skill(SkillKeyword1.PUNCH, SkillKeyword2.SUPER);
		SkillBean kick = skill(SkillKeyword1.KICK, SkillKeyword2.SUPER);
		fusion.setFirstSkill(punch);
		fusion.addSkillsBeingAdded(kick);
		// The extra xp equals what the material, kick, needs for its own next level.
		assertEquals(fusion.getXPOfNextLevel(kick), (int) fusion.getExtraXP().getValue());
		// Neither the first skill nor a skill already added may be picked again as material.
		assertFalse(fusion.selectableFusionMaterial(punch));
		assertFalse(fusion.selectableFusionMaterial(kick));

		// The cap is 5 plus 5 times the keyword rarity, so a skill one level below it can still be
		// upgraded and a skill at it cannot.
		int max = fusion.getMaxLevel(punch);
		assertEquals(5 + 5 * SkillKeyword2.SUPER.getRarity(), max);
		punch.setLevel(max - 1);
		assertTrue(fusion.selectableFirstSkill(punch));
		punch.setLevel(max);
		assertFalse(fusion.selectableFirstSkill(punch));
		// a third keyword of lower rarity sets the cap
		SkillBean mixed = new SkillBean(SkillImplementationLD.composeSkillId(SkillKeyword1.PUNCH, SkillKeyword2.HYPER, SkillKeyword2.QUICK));
		assertEquals(5 + 5 * SkillKeyword2.QUICK.getRarity(), fusion.getMaxLevel(mixed));
	}

	@Test
	public void removingPowersKeepsEveryOtherSlotInPlace() {
		CharacterBean fighter = new CharacterBean();
		SkillBean a = skill(SkillKeyword1.PUNCH, SkillKeyword2.SUPER);
		SkillBean b = skill(SkillKeyword1.KICK, SkillKeyword2.SUPER);
		SkillBean c = skill(SkillKeyword1.WAVE, SkillKeyword2.QUICK);
		fighter.getSkills().addAll(a, b, c);
		// Slots hold indices into getSkills (a=0, b=1, c=2); RANDOMSLOT and -2 are markers, not
		// indices.
		fighter.getEquippedSkills().addAll(0, CharacterBean.RANDOMSLOT, 2, 1, -2, 2);
		PersistentDataLD data = new PersistentDataLD();
		data.newCurrentChara(fighter);
		// SkillRemoval acts on the current character, so the fighter must be installed as current
		// before remove is called.
		PersistentDataHandler.setPersDataLD(data);

		new SkillRemoval().remove(Array.with(b));
		// Removing b at index 1 turns each 1 into -2 and each 2 into 1, while 0 and the markers
		// stay as they were.
		assertArrayEquals(new int[] { 0, CharacterBean.RANDOMSLOT, 1, -2, -2, 1 }, fighter.getEquippedSkills().toArray());
	}
}
