/*
 * Runs its own harness from the saved fighter and records every amount the game asks to purchase
 * through VirtualCurrency's listener. The test spends 16 stamina, enters Beginner Round 1 and then
 * expects a "Get more crystals" button. It plays the billing side itself: first with billing off,
 * then on with one failed and one completed purchase, checking the amounts asked and the toasts.
 */
package com.weldara.liondragon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.IntArray;

import org.junit.Test;

import virtualCurrency.VirtualCurrency;
import virtualCurrency.VirtualCurrencyListener;

/** The crystal shop, the game's side: "Get more crystals" opens the shop list with billing, and a result closes it. */
public class CrystalShopTest {

	@Test
	public void getMoreCrystalsOpensTheShopOrTheOfferWall() throws Exception {
		GameHarness h = new GameHarness(GameHarness.savedFighter());
		h.frames(1);
		final IntArray asked = new IntArray();
		VirtualCurrency crystals = VirtualCurrency.getInstance();
		crystals.addListener(new VirtualCurrencyListener() {
			@Override
			public void wannaPurchase(int amount, String tag) {
				asked.add(amount);
			}
		});
		h.game.getStamina().useUp(16);
		h.tapButton("BATTLE");
		h.frames(1);
		h.tapButton("Welcome, Beginner");
		h.frames(1);
		h.tapButton("Round 1");
		h.frames(1);

		// no billing: straight to the offer wall
		h.tapButton("Get more crystals");
		// peek is the latest amount asked, and the path that skips the shop list asks for 0.
		assertEquals(0, asked.peek());

		// billing set up: the shop list
		crystals.setAppPurchaseOn(true);
		h.tapButton("Get more crystals");
		h.frames(1);
		assertTrue(h.shows("Free Crystals"));
		assertTrue(h.shows("+500 Crytals"));
		h.tapButton("+500 Crytals");
		// Button labels are matched against the game's text exactly.
		assertEquals(500, asked.peek());
		// the billing answers unpaid
		crystals.purchaseFailed(500);
		h.frames(1);
		// GameHarness.toasts holds every message since the harness replaced the toast output.
		assertEquals("Purchase did not work.", GameHarness.toasts.peek());
		assertFalse(h.shows("Free Crystals"));

		h.tapButton("Get more crystals");
		h.frames(1);
		h.tapButton("+200 Crytals");
		// The test adds the 200 crystals itself before reporting completion, acting as the store.
		crystals.addCurrency(200);
		crystals.purchaseComplete(200);
		h.frames(1);
		assertEquals("Purchase succeed!!!", GameHarness.toasts.peek());
	}
}
