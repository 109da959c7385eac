/*
 * Builds the game for the desktop and opens it in a 320x480 window. createGame prints toasts to
 * standard output, grants every crystal spend at once, and gives the game and its stamina one
 * shared millisecond clock, then returns the game without starting it. main hands that game to the
 * LWJGL3 backend, which calls its create. GameHarness also builds the game through createGame and
 * then swaps the toast output and the clock.
 */
package com.weldara.liondragon;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import reusable.logic.ToastSystem;

import time.ClockAbstract;

import virtualCurrency.VirtualCurrency;
import virtualCurrency.VirtualCurrencyListener;

/**
 * Desktop start: does for libGDX's LWJGL3 backend what MainActivity does for Android, without the
 * Android services (billing, Tapjoy, Flurry). Toasts are printed.
 */
public class DesktopLauncher {

	public static GameLD createGame() {
		ToastSystem.getInstance().setImp(new ToastSystem.ToastImp() {
			@Override
			public void message(String m) {
				System.out.println("Toast: " + m);
				super.message(m);
			}
		});
		VirtualCurrency.getInstance().addListener(new VirtualCurrencyListener() {
			@Override
			public void requestSpend(int amount) {
				VirtualCurrency currency = VirtualCurrency.getInstance();
				// Each spend request is granted in the same call: the amount is taken and success
				// is reported at once.
				currency.spendCurrencyDirectly(amount);
				currency.currencySpentSuccess();
				super.requestSpend(amount);
			}
		});
		GameLD game = new GameLD();
		ClockAbstract clock = new ClockAbstract() {
			@Override
			public long getTimeMili() {
				// nanoTime divided by 1,000,000 gives milliseconds from an arbitrary origin, so
				// only differences between readings carry meaning.
				return System.nanoTime() / 1000000;
			}
		};
		game.getStamina().setClock(clock);
		game.setClock(clock);
		return game;
	}

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
		cfg.setTitle("Weldara");
		cfg.setWindowedMode(320, 480);
		new Lwjgl3Application(createGame(), cfg);
	}
}
