/*
 * Starts the harness with no saved data and follows a new player from the Beast God question to
 * the first battle. Taps before three seconds are ignored. After that, a tap at (80, 195) picks
 * the Lion, which creates the fighter with 200 crystals and a super punch and super kick equipped
 * in slots 0, 1 and 3. Done! and one tap anywhere on the welcome screen then start the battle.
 */
package com.weldara.liondragon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.weldara.liondragon.persistence.CharacterBean;
import com.weldara.liondragon.skills.SkillImplementationLD;
import com.weldara.liondragon.skills.SkillKeyword1;
import com.weldara.liondragon.skills.SkillKeyword2;

import org.junit.Test;

import virtualCurrency.VirtualCurrency;

/** A fresh start loads, asks for a Beast God, creates the character and starts the first battle. */
public class NewCharacterTest {

	@Test
	public void freshStartCreatesTheChosenFighterAndStartsTheFirstBattle() throws Exception {
		GameHarness h = new GameHarness(null);
		h.frames(1);
		assertNull(GameHarness.chara());
		assertTrue(h.shows("Which Beast God\ndo you follow?"));

		// taps are blocked for the first 3 s
		h.tap(80, 195);
		// The early tap is ignored, so there is still no character.
		assertNull(GameHarness.chara());
		h.frames(3);
		h.tap(80, 195);
		h.frames(1);

		CharacterBean chara = GameHarness.chara();
		// getBeast holds the ordinal of the chosen BeastMode.
		assertEquals(BeastDisplay.BeastMode.LION.ordinal(), chara.getBeast());
		assertEquals(200, VirtualCurrency.getInstance().getCurrentCurrency());
		assertEquals(SkillImplementationLD.composeSkillId(SkillKeyword1.PUNCH, SkillKeyword2.SUPER), chara.getSkills().get(0).getId());
		assertEquals(SkillImplementationLD.composeSkillId(SkillKeyword1.KICK, SkillKeyword2.SUPER), chara.getSkills().get(1).getId());
		assertArrayEquals(new int[] { 0, 1, -2, 0, -2, -2 }, chara.getEquippedSkills().toArray());

		h.frames(2);
		h.tapButton("Done!");
		h.frames(2);
		assertTrue(h.shows("Welcome to\nLion VS Dragon"));
		// the whole screen is the tap area, its upper part too
		h.tap(160, 440);
		h.frames(1);
		assertFalse(h.shows("Welcome to\nLion VS Dragon"));
		assertTrue(h.shows("Battle Start!"));
	}
}
