/*
 * Builds a game from a saved fighter, checks the home screen greeting, then taps Daily Bonus three
 * times while moving the harness clock forward. The taps show the streak payout, the refusal
 * before the bonus recharges and the larger next payout, all on the shared crystal counter.
 */
package com.weldara.liondragon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import virtualCurrency.VirtualCurrency;

/** A saved fighter starts on the home screen, and the daily bonus pays by streak once charged. */
public class HomeScreenTest {

	@Test
	public void dailyBonusPaysOncePerChargeAndRaisesTheStreak() throws Exception {
		GameHarness h = new GameHarness(GameHarness.savedFighter());
		h.frames(1);
		assertTrue(h.shows("Welcome back, Fighter!"));
		assertTrue(h.shows("Tap Battle to start a fight!"));
		VirtualCurrency crystals = VirtualCurrency.getInstance();
		assertEquals(200, crystals.getCurrentCurrency());

		h.tapButton("Daily Bonus");
		assertEquals(230, crystals.getCurrentCurrency());
		assertEquals("Daily bonus for today: 30", GameHarness.toasts.peek());
		assertTrue(h.shows("Tomorrow: 50 Crystals!"));

		// not charged again yet: the button refuses
		GameHarness.timeMillis += 3600 * 1000L;
		h.frames(0.5f);
		h.tapButton("Daily Bonus");
		assertEquals(230, crystals.getCurrentCurrency());

		// At sixteen hours after the first claim the bonus pays again at the next streak tier, so
		// 230 + 50 = 280.
		GameHarness.timeMillis += 15 * 3600 * 1000L;
		h.frames(0.5f);
		h.tapButton("Daily Bonus");
		assertEquals(280, crystals.getCurrentCurrency());
		assertEquals("Daily bonus for today: 50", GameHarness.toasts.peek());
	}
}
