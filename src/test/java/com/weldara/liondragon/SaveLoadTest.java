/*
 * Builds a fighter through the UI by claiming the bonus, changing the look, buying a Normal Power
 * and setting XP. The game is then saved by pausing and disposing it. The string stored under
 * maindata in the PREF preferences starts a second harness. describe flattens every saved part of
 * a fighter into one string, so a single equality shows that the restart, and later the dress-up
 * screen, leave the fighter unchanged.
 */
package com.weldara.liondragon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.weldara.liondragon.dressup.DressupMaster.BodyParts;
import com.weldara.liondragon.persistence.CharacterBean;
import com.weldara.liondragon.skills.SkillBean;

import org.junit.Test;

import virtualCurrency.VirtualCurrency;

/** What a fighter became is saved in "maindata" and a new start brings all of it back. */
public class SaveLoadTest {

	/**
	 * The fields come in a fixed order, so two fighters describe equally only if every part
	 * matches. Skills appear as id/level/xp.
	 */
	static String describe(CharacterBean c) {
		Array<String> skills = new Array<String>();
		for (SkillBean s : c.getSkills()) skills.add(s.getId() + "/" + s.getLevel() + "/" + s.getXp());
		return c.getLevelUpBean().getLevel() + " " + c.getLevelUpBean().getXp() + " " + skills + " " + c.getEquippedSkills()
				+ " " + java.util.Arrays.toString(c.getDressUp().getColors()) + " " + c.getDressUp().getHairStyle() + " "
				+ c.getDungeonNormalProgress() + " " + c.getDungeonAdvancedProgress() + " " + c.getStaminaBean().getMaxStamina()
				+ " " + c.getBeast() + " " + c.getLockedPowerPacks() + " " + c.getVirtualCurrency() + " "
				+ c.getDailyBonusBean().getComboTimes();
	}

	@Test
	public void aRestartBringsBackTheSameFighter() throws Exception {
		GameHarness h = new GameHarness(GameHarness.savedFighter());
		h.frames(1);
		h.tapButton("Daily Bonus");
		h.tapButton("FIGHTER");
		h.frames(1);
		h.tapButton("Change appearance");
		h.frames(1);
		h.tapButton("Hair");
		h.tapButton("Shirt");
		h.tapButton("Pants");
		// the saved fighter had bare forearms and lower legs; full sleeves and trousers come in cloth
		int[] colors = GameHarness.chara().getDressUp().getColors();
		// The head colour is used as the skin colour.
		int skin = colors[BodyParts.HEAD.ordinal()];
		assertNotEquals(skin, colors[BodyParts.DOWNARMLEFT.ordinal()]);
		assertNotEquals(skin, colors[BodyParts.DOWNLEGRIGHT.ordinal()]);
		h.tapButton("POWERS");
		h.frames(1);
		h.tapButton("More Powers!");
		h.frames(1);
		h.tapButton("Normal Power");
		h.frames(1);
		GameHarness.chara().getLevelUpBean().setXp(7);
		String before = describe(GameHarness.chara());
		int crystals = VirtualCurrency.getInstance().getCurrentCurrency();
		// The balance is 200 at start, plus 30 for the daily bonus, minus 50 for the Normal Power.
		assertEquals(200 + 30 - 50, crystals);

		// quitting: the backend pauses and disposes the game, which saves
		h.game.pause();
		h.game.dispose();
		// Read after dispose, so the string holds what the quit wrote.
		String saved = Gdx.app.getPreferences("PREF").getString("maindata");

		GameHarness again = new GameHarness(saved);
		again.frames(1);
		assertTrue(again.shows("Welcome back, Fighter!"));
		assertEquals(before, describe(GameHarness.chara()));
		assertEquals(crystals, VirtualCurrency.getInstance().getCurrentCurrency());
		assertTrue(again.shows("" + crystals));
		// opening the dress-up keeps the saved look
		again.tapButton("FIGHTER");
		again.frames(1);
		again.tapButton("Change appearance");
		again.frames(1);
		assertEquals(before, describe(GameHarness.chara()));
		// and Shirt still cycles the lengths, from full sleeves to none
		again.tapButton("Shirt");
		colors = GameHarness.chara().getDressUp().getColors();
		// With no sleeves, the arm parts take the skin colour again.
		assertEquals(skin, colors[BodyParts.UPPERARMRIGHT.ordinal()]);
		assertEquals(skin, colors[BodyParts.DOWNARMLEFT.ordinal()]);
	}
}
