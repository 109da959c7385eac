/*
 * Three ordered tests on one harness. The hero falls and gets up once for 50 crystals, falls again
 * without enough crystals and stays down, then gives up. start taps "Pick a fight" from the battle
 * menu and plays 5 s so the battle is under way. The spend goes through the listener that
 * DesktopLauncher.createGame installs, which takes the crystals and reports success in the same
 * call.
 */
package com.weldara.liondragon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldara.battledata.BattleStarter;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import prinonia.BattleActor;
import virtualCurrency.VirtualCurrency;

/** Defeat: the fallen hero gets up for 50 crystals through the spend bridge, or gives up. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DefeatTest {

	static GameHarness h;

	@BeforeClass
	public static void start() throws Exception {
		h = new GameHarness(GameHarness.savedFighter());
		h.frames(1);
		h.tapButton("BATTLE");
		h.frames(1);
		h.tapButton("Pick a fight");
		h.frames(5);
	}

	static BattleActor hero() {
		// Reads the hero of the current battle on every call instead of caching it.
		return BattleActor.getBattleActor(BattleStarter.getInstance().getBattleControl().getHero());
	}

	static void fall() {
		// 10000 damage is far above the hero's HP, and 4 s let the fallen screen appear.
		hero().dealDamage(10000);
		h.frames(4);
		assertTrue(h.shows("You have fallen!"));
	}

	@Test
	public void a_gettingUpCostsFiftyCrystalsAndResumesTheBattle() {
		VirtualCurrency crystals = VirtualCurrency.getInstance();
		// The balance is read before the fall, so the check below expects exactly 50 less.
		int before = crystals.getCurrentCurrency();
		fall();
		h.tapButton("Get up and fight!");
		// fully healed (an enemy may land a hit right away)
		assertTrue(hero().getHp().getRatio() > 0.9f);
		h.frames(2);
		assertEquals(before - 50, crystals.getCurrentCurrency());
		assertFalse(h.shows("You have fallen!"));
	}

	@Test
	public void b_withoutEnoughCrystalsTheHeroStaysDown() {
		VirtualCurrency crystals = VirtualCurrency.getInstance();
		// 20 crystals are fewer than the 50 that getting up costs, so the balance must stay at 20
		// and the fallen screen must remain.
		crystals.setCurrentCurrency(20);
		fall();
		h.tapButton("Get up and fight!");
		h.frames(1);
		assertEquals(20, crystals.getCurrentCurrency());
		assertTrue(h.shows("You have fallen!"));
	}

	@Test
	public void c_givingUpReturnsToTheBattleMenuWithoutXp() {
		// Starts from the fallen screen that b_ leaves, where "Give up" is offered.
		int xp = GameHarness.chara().getLevelUpBean().getXp();
		h.tapButton("Give up");
		h.frames(1);
		assertTrue(h.shows("Battle Menu"));
		assertEquals(xp, GameHarness.chara().getLevelUpBean().getXp());
	}
}
