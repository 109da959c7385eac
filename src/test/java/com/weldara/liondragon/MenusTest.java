package com.weldara.liondragon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.weldara.liondragon.menu.MenuAdvancePrompt;
import com.weldara.liondragon.persistence.CharacterBean;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import reusable.experimental.SoundPlaying;
import reusable.logic.GenericCallback;
import virtualCurrency.VirtualCurrency;

/**
 * The menus on one running game with a saved Lion fighter; each test starts from a main tab,
 * which clears the menu stack, as a player's tap does.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenusTest {

	/**
	 * All tests share this harness, which start creates once before the first test.
	 */
	static GameHarness h;

	@BeforeClass
	public static void start() throws Exception {
		h = new GameHarness(GameHarness.savedFighter());
		h.frames(1);
	}

	/**
	 * A tab tap followed by one frame, so the menu built by the tap is on the stage.
	 */
	static void tab(String name) {
		h.tapButton(name);
		h.frames(1);
	}

	@Test
	public void a_tabsOpenTheirMenusUnderTheHud() {
		tab("POWERS");
		assertTrue(h.shows("Powers Menu"));
		tab("FIGHTER");
		assertTrue(h.shows("Fighter Menu"));
		tab("OPTIONS");
		assertTrue(h.shows("Options menu"));
		tab("BATTLE");
		assertTrue(h.shows("Battle Menu"));
		// The Battle Menu shows the level, the stamina as current/max and the crystal balance read
		// from the currency.
		assertTrue(h.shows("Level 1"));
		assertTrue(h.shows("16/16"));
		assertTrue(h.shows("" + VirtualCurrency.getInstance().getCurrentCurrency()));
	}

	@Test
	public void b_returnArrowAndBackKeyGoUpOneScreen() {
		tab("BATTLE");
		h.tapButton("Welcome, Beginner");
		h.frames(1);
		assertTrue(h.shows("Round 1"));
		// Tapping (28, 390), the return arrow, goes up from the round list to Pick a fight.
		h.tap(28, 390);
		h.frames(1);
		assertTrue(h.shows("Pick a fight"));
		assertFalse(h.shows("Round 1"));

		h.tapButton("Welcome, Beginner");
		h.frames(1);
		// The back key is sent to the stage as down then up, as a device press would be.
		h.stage().keyDown(Keys.BACK);
		h.stage().keyUp(Keys.BACK);
		h.frames(1);
		assertTrue(h.shows("Pick a fight"));

		tab("FIGHTER");
		h.tapButton("Fighter stats");
		h.frames(1);
		// Return from Fighter stats lands on the Fighter Menu, which holds Change appearance.
		h.tapButton("Return");
		h.frames(1);
		assertTrue(h.shows("Change appearance"));
	}

	@Test
	public void c_advancedSwitchListsTheAdvancedDungeons() {
		tab("BATTLE");
		h.tapButton("Advanced");
		h.frames(1);
		assertTrue(h.shows("Challenge of the 10"));
		assertTrue(h.shows("Draconians"));
		// Advanced replaces the list, so the Normal list's Pick a fight is gone.
		assertFalse(h.shows("Pick a fight"));
		h.tapButton("Draconians");
		h.frames(1);
		assertTrue(h.shows("Stamina 10"));
		// each entry starts on Normal again
		tab("BATTLE");
		assertTrue(h.shows("Advanced"));
		assertTrue(h.shows("Pick a fight"));
	}

	@Test
	public void d_fighterStatsShowTheFightersNumbers() {
		tab("FIGHTER");
		h.tapButton("Fighter stats");
		h.frames(1);
		// These are a level 1 fighter's numbers. Each line is also the assertion message, so a
		// failure names the missing text.
		for (String line : new String[] { "Level 1", "Exp: 0/12", "HP: 150", "Melee Attack: 13", "Long Range Attack: 10",
				"Stamina: 16" }) {
			assertTrue(line, h.shows(line));
		}
		assertTrue(h.shows("Crystal: " + VirtualCurrency.getInstance().getCurrentCurrency()));
	}

	@Test
	public void e_dressUpButtonsChangeTheFighter() {
		tab("FIGHTER");
		h.tapButton("Change appearance");
		h.frames(1);
		CharacterBean fighter = GameHarness.chara();
		int hair = fighter.getDressUp().getHairStyle();
		h.tapButton("Hair");
		// Hair cycles styles 1 to 10: style 10 becomes 10 % 10 + 1 = 1, and any other style s
		// becomes s + 1.
		assertEquals(hair % 10 + 1, fighter.getDressUp().getHairStyle());
		int skin = fighter.getDressUp().getColors()[1];
		h.tapButton("Skin");
		// Skin must change colour entry 1.
		assertFalse(skin == fighter.getDressUp().getColors()[1]);
	}

	@Test
	public void f_soundToggleSwitchesSoundsOffAndOn() {
		tab("OPTIONS");
		h.tapButton("Disable sound");
		assertTrue(h.shows("Enable sound"));
		// playSound returns null while sound is disabled and non-null once enabled, so the toggle
		// is seen through a real play request.
		assertNull(SoundPlaying.playSound(MyResourcesLD.SOUNDMENU));
		h.tapButton("Enable sound");
		assertTrue(h.shows("Disable sound"));
		assertNotNull(SoundPlaying.playSound(MyResourcesLD.SOUNDMENU));
	}

	@Test
	public void g_powersMenuOffersItsFourEntries() {
		tab("POWERS");
		for (String entry : new String[] { "Power Collection", "More Powers!", "Upgrade Powers", "Equip Powers" }) {
			assertTrue(entry, h.shows(entry));
		}
	}

	@Test
	public void h_powerCollectionShowsAPowersDetail() {
		tab("POWERS");
		h.tapButton("Power Collection");
		h.frames(1);
		// Button labels hold a line break between their words, so taps and checks use that exact
		// text.
		assertTrue(h.shows("SUPER\nKICK"));
		h.tapButton("SUPER\nPUNCH");
		h.frames(1);
		for (String line : new String[] { "SUPER PUNCH", "Level 1", "Strength 6", "Cooldown 1", "Rarity 1", "Melee", "Return" }) {
			assertTrue(line, h.shows(line));
		}
	}

	@Test
	public void i_equipPickerWritesTheChosenSlot() {
		tab("POWERS");
		h.tapButton("Equip Powers");
		h.frames(1);
		assertTrue(h.shows("Tap Powers"));
		assertTrue(h.shows("Swipe Powers"));
		// tap row, second slot: Surprise
		h.tapButton("SUPER\nKICK");
		h.frames(1);
		h.tapButton("Surprise");
		h.frames(1);
		// Slot 1 now holds RANDOMSLOT instead of the kick.
		assertEquals(CharacterBean.RANDOMSLOT, GameHarness.chara().getEquippedSkills().get(1));
		// and back to the kick
		h.tapButton("Surprise");
		h.frames(1);
		h.tapButton("SUPER\nKICK");
		h.frames(1);
		// The slots read 0, 1, -2, 0, -2, -2 again, the same layout a new character starts with in
		// NewCharacterTest.
		assertArrayEquals(new int[] { 0, 1, -2, 0, -2, -2 }, GameHarness.chara().getEquippedSkills().toArray());
	}

	@Test
	public void j_fusionConsumesTheMaterialAndLevelsThePower() {
		CharacterBean fighter = GameHarness.chara();
		tab("POWERS");
		h.tapButton("Upgrade Powers");
		h.frames(1);
		h.tapButton("SUPER\nPUNCH");
		h.frames(1);
		h.tapButton("Add Fusion Material");
		h.frames(1);
		h.tapButton("SUPER\nKICK");
		h.frames(1);
		h.tapButton("Fusion!");
		h.frames(5);
		assertTrue(h.shows("Power Level Up"));
		// The kick was the fusion material and is gone, leaving only the punch.
		assertEquals(1, fighter.getSkills().size);
		assertEquals(2, fighter.getSkills().get(0).getLevel() + 1);
		// the swipe slot keeps its punch, the kick's slot is left empty
		assertArrayEquals(new int[] { 0, -2, -2, 0, -2, -2 }, fighter.getEquippedSkills().toArray());
		// Three taps, with three frames each, step through the result screens back to the Powers
		// Menu.
		for (int i = 0; i < 3; i++) {
			h.tap(160, 240);
			h.frames(3);
		}
		assertTrue(h.shows("Powers Menu"));
	}

	@Test
	public void j_aPromptHiddenBeforeItsDelayStaysHidden() {
		final int[] called = { 0 };
		MenuAdvancePrompt prompt = new MenuAdvancePrompt();
		h.stage().addActor(prompt.getGroup());
		prompt.show(new GenericCallback() {
			@Override
			public void callBack() {
				called[0]++;
			}
		}, 1f);
		// The prompt is shown with a 1 s delay and hidden at once. After 1.5 s it must still be
		// hidden and a tap must not run the callback.
		prompt.hide();
		h.frames(1.5f);
		assertFalse(prompt.getGroup().isVisible());
		h.tap(160, 240);
		assertEquals(0, called[0]);
		// Removed so the prompt does not catch taps in later tests on the shared stage.
		prompt.getGroup().remove();
	}

	@Test
	public void k_buyingAPackSpendsCrystalsAndRevealsAPower() {
		VirtualCurrency crystals = VirtualCurrency.getInstance();
		int before = crystals.getCurrentCurrency();
		int skills = GameHarness.chara().getSkills().size;
		tab("POWERS");
		h.tapButton("More Powers!");
		h.frames(1);
		// A locked pack shows a toast with its unlock level instead of buying.
		h.tapButton("Locked! Tap for info.");
		assertEquals("Reach level 29 to unlock!", GameHarness.toasts.peek());
		h.tapButton("Normal Power");
		h.frames(1);
		// Normal Power costs 50 crystals and adds one power.
		assertEquals(before - 50, crystals.getCurrentCurrency());
		assertEquals(skills + 1, GameHarness.chara().getSkills().size);
		assertTrue(h.shows("New Powers!"));
		h.tap(160, 240);
		h.frames(2);
		h.tap(160, 240);
		h.frames(2);
		assertTrue(h.shows("Normal Power"));
	}

	@Test
	public void l_packsUnlockByLevelOnTheBattleMenu() {
		CharacterBean fighter = GameHarness.chara();
		// There is one flag per pack, and only the first starts unlocked.
		assertArrayEquals(new int[] { 1, 0, 0, 0 }, fighter.getLockedPowerPacks().toArray());
		fighter.getLevelUpBean().setLevel(2);
		tab("BATTLE");
		// Opening the battle menu unlocks every pack whose level is reached. Level 2 opens the
		// second with a popup, 6 the third and 29 the fourth, matching the toast in the pack test.
		assertTrue(h.shows("New Power Pack!"));
		assertTrue(h.shows("Rare Power"));
		assertArrayEquals(new int[] { 1, 1, 0, 0 }, fighter.getLockedPowerPacks().toArray());
		// Return closes the popup before the next level is set.
		h.tapButton("Return");
		fighter.getLevelUpBean().setLevel(6);
		tab("BATTLE");
		assertArrayEquals(new int[] { 1, 1, 1, 0 }, fighter.getLockedPowerPacks().toArray());
		h.tapButton("Return");
		fighter.getLevelUpBean().setLevel(29);
		tab("BATTLE");
		assertArrayEquals(new int[] { 1, 1, 1, 1 }, fighter.getLockedPowerPacks().toArray());
	}
}
