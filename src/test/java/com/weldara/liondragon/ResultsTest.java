/*
 * Wins the Final Match of the first container on one harness shared by ordered tests, then checks
 * what the results sequence shows and changes. winFinalMatch opens the battle menu and starts the
 * match. It hands the battle to BattleTest's helpers to fight, then steps through the result
 * screens, collecting every text seen until the battle menu or a pack popup appears. The first win
 * levels the fighter, adds powers and pays the clear reward. The second win, which relies on the
 * first, shows the reward screen but pays nothing. The last two tests set the level and XP
 * directly and read the XP bar and XPHandling.
 */
package com.weldara.liondragon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.ObjectSet;
import com.weldara.battledata.BattleConfig;
import com.weldara.battledata.XPHandling;
import com.weldara.liondragon.menu.MenuBattleEndXP;
import com.weldara.liondragon.persistence.CharacterBean;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import virtualCurrency.VirtualCurrency;

/** After a won Final Match: the XP, the new powers and the clear reward. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ResultsTest {

	static GameHarness h;

	@BeforeClass
	public static void start() throws Exception {
		// a fighter who has won Round 1 of the first container: its Final Match is open
		h = new GameHarness(GameHarness.savedFighter().replace("dungeonNormalProgress:{items:[1", "dungeonNormalProgress:{items:[2"));
		h.frames(1);
	}

	/** Plays the Final Match to the win and taps through the results; returns every text shown. */
	static ObjectSet<String> winFinalMatch() {
		// the pack popup's Return leaves no menu open: reopen the battle menu
		if (!h.shows("BATTLE")) h.game.getMainMenu().enterBattle();
		h.tapButton("BATTLE");
		h.frames(1);
		h.tapButton("Welcome, Beginner");
		h.frames(1);
		h.tapButton("Final Match");
		// BattleTest's static fields are pointed at this match and harness so its fightToTheEnd
		// drives this battle.
		BattleTest.battle = com.weldara.battledata.BattleStarter.getInstance().getBattleControl();
		BattleTest.hero = BattleTest.battle.getHero();
		BattleTest.h = h;
		h.frames(4);
		BattleTest.fightToTheEnd(180);
		assertTrue(h.shows("Battle Won!"));
		ObjectSet<String> seen = new ObjectSet<String>();
		// The loop runs at most 120 half-second steps. Texts are gathered at every step so
		// short-lived screens are caught, and a tap every third step moves the results on.
		for (int i = 0; i < 120 && !h.shows("Battle Menu") && !h.shows("New Power Pack!"); i++) {
			h.frames(0.5f);
			seen.addAll(h.texts());
			if (i % 3 == 2) h.tap(160, 240);
		}
		// back on the battle menu, where a level may unlock a power pack first
		if (h.shows("New Power Pack!")) h.tapButton("Return");
		else assertTrue(h.shows("Battle Menu"));
		return seen;
	}

	@Test
	public void a_aFirstClearLevelsUpTeachesPowersAndPaysTheReward() {
		CharacterBean fighter = GameHarness.chara();
		int crystals = VirtualCurrency.getInstance().getCurrentCurrency();
		int skills = fighter.getSkills().size;
		ObjectSet<String> seen = winFinalMatch();
		assertTrue(seen.contains("Completition Reward"));
		assertTrue(seen.contains("Level Up!!!"));
		assertTrue(seen.contains("New Powers!"));
		// The set of seen texts is the message, so a failure lists what was shown.
		assertTrue(seen.toString(), seen.contains("Welcome, Beginner cleared!!!"));
		assertTrue(fighter.getLevelUpBean().getLevel() >= 1);
		assertTrue(fighter.getSkills().size > skills);
		// The first clear pays 50 crystals.
		assertEquals(crystals + 50, VirtualCurrency.getInstance().getCurrentCurrency());
		// Max stamina 17 is one more than the 16/16 the saved fighter shows on the battle menu.
		assertEquals(17, h.game.getStamina().getMaxValue());
		// the next container is open
		assertEquals(2, fighter.getDungeonNormalProgress().size);
	}

	@Test
	public void b_theClearRewardIsGivenOnce() {
		int crystals = VirtualCurrency.getInstance().getCurrentCurrency();
		ObjectSet<String> seen = winFinalMatch();
		assertTrue(seen.contains("Completition Reward"));
		// On a second clear the balance and the max stamina stay the same.
		assertEquals(crystals, VirtualCurrency.getInstance().getCurrentCurrency());
		assertEquals(17, h.game.getStamina().getMaxValue());
	}

	@Test
	public void b2_theBarGivesNoMoreXpThanTheBattleWon() {
		CharacterBean fighter = GameHarness.chara();
		// Level 5 with 0 XP is saved through update, and the battle is worth 3 XP. After the bar
		// runs, the fighter must hold exactly 3.
		fighter.getLevelUpBean().setLevel(5);
		fighter.getLevelUpBean().setXp(0);
		com.weldara.liondragon.persistence.PersistentDataHandler.getInstance().update();
		BattleConfig.getInstance().setXP(3);
		MenuBattleEndXP bar = new MenuBattleEndXP();
		bar.hook(h.game.getMainMenu().getControl());
		Group panel = new Group();
		h.stage().addActor(panel);
		bar.createGroupXP(panel);
		bar.addListener(new MenuBattleEndXP.MenuBattleEndXPListener());
		bar.start(0);
		h.frames(2);
		assertEquals(3, fighter.getLevelUpBean().getXp());
		panel.remove();
	}

	@Test
	public void c_xpThresholdsRiseAndEachLevelStartsTheBarAtZero() {
		CharacterBean fighter = GameHarness.chara();
		fighter.getLevelUpBean().setLevel(0);
		fighter.getLevelUpBean().setXp(10);
		XPHandling xp = XPHandling.getInstance();
		com.weldara.liondragon.persistence.PersistentDataHandler.getInstance().update();
		// The thresholds for levels 0, 1 and 2 are 12, 36 and 84. Starting at 10 XP, adding 12
		// makes 22, yet after levelUp the bar reads 0, so the excess is not carried over.
		int[] thresholds = { 12, 36, 84 };
		for (int level = 0; level < thresholds.length; level++) {
			assertEquals(thresholds[level], xp.getNextXP(), 0.01);
			xp.addXP(thresholds[level]);
			assertTrue(xp.isLevelUpable());
			xp.levelUp();
			assertEquals(level + 1, fighter.getLevelUpBean().getLevel());
			assertEquals(0, xp.getCurrentCharaXP().getValue(), 0.01);
		}
	}
}
