/*
 * Drives the whole game through GameHarness to check stamina: timed recovery, the refill shop when
 * a round costs more than is left, the toast when a cost exceeds the maximum, and the spend on
 * entering a battle. The four tests share one harness and one StaminaSystem, both built once in
 * start. Because of that, the name-sorted order matters, and each test expects to find stamina at
 * 16 of 16.
 */
package com.weldara.liondragon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import stamina.StaminaSystem;
import virtualCurrency.VirtualCurrency;

/** Rounds cost stamina, it comes back with time, and the shop refills it for crystals. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StaminaTest {

	static GameHarness h;
	static StaminaSystem stamina;

	@BeforeClass
	public static void start() throws Exception {
		// Built once for the whole class, so screens and values carry over from one test to the
		// next.
		h = new GameHarness(GameHarness.savedFighter());
		h.frames(1);
		stamina = h.game.getStamina();
	}

	static void openBeginnerRounds() {
		h.tapButton("BATTLE");
		h.frames(1);
		h.tapButton("Welcome, Beginner");
		h.frames(1);
	}

	@Test
	public void a_staminaComesBackOnePointEveryTenMinutesUpToMax() {
		assertEquals(16, stamina.getValue());
		stamina.useUp(3);
		// 16 minus 3 leaves 13; the clock moves one ten-minute interval plus a second, so one
		// point returns and 14 is expected.
		GameHarness.timeMillis += 10 * 60 * 1000L + 1000;
		h.frames(0.2f);
		assertEquals(14, stamina.getValue());
		// An hour more would add six points and reach 19, but recovery stops at the maximum of 16.
		GameHarness.timeMillis += 60 * 60 * 1000L;
		h.frames(0.2f);
		assertEquals(16, stamina.getValue());
		assertTrue(h.shows("16/16"));
	}

	@Test
	public void b_tooLittleStaminaOpensTheShopThatRefillsForFiftyCrystals() {
		VirtualCurrency crystals = VirtualCurrency.getInstance();
		int before = crystals.getCurrentCurrency();
		// Empties stamina, so Round 1, which costs 1, cannot be paid.
		stamina.useUp(16);
		openBeginnerRounds();
		h.tapButton("Round 1");
		h.frames(1);
		assertTrue(h.shows("You don't have enough stamina now!"));
		h.tapButton("Recover stamina");
		h.frames(1);
		assertEquals(16, stamina.getValue());
		// The refill is paid from the shared VirtualCurrency, so the check is relative to the
		// balance read before.
		assertEquals(before - 50, crystals.getCurrentCurrency());
		assertFalse(h.shows("You don't have enough stamina now!"));
	}

	@Test
	public void c_aCostAboveMaxStaminaIsRefusedWithAToast() {
		// A maximum of 8 is below this round's cost, so no refill could pay it and a toast is
		// shown instead of the shop.
		stamina.setMaxStamina(8);
		h.tapButton("BATTLE");
		h.frames(1);
		h.tapButton("Advanced");
		h.frames(1);
		h.tapButton("Draconians");
		h.frames(1);
		h.tapButton("Round 1");
		h.frames(1);
		assertEquals("Your stamina is not developed enough yet.", GameHarness.toasts.peek());
		assertFalse(h.shows("You don't have enough stamina now!"));
		// Restores the maximum and the value, so the next test starts at 16.
		stamina.setMaxStamina(16);
		stamina.full();
	}

	@Test
	public void d_aRoundSpendsItsStaminaAndStartsTheBattle() {
		openBeginnerRounds();
		assertTrue(h.shows("Stamina 1"));
		h.tapButton("Round 1");
		h.frames(0.5f);
		assertEquals(15, stamina.getValue());
		assertTrue(h.shows("Battle Start!"));
	}
}
