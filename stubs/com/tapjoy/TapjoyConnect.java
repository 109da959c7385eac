// Stand-in for the Tapjoy offers SDK (not served by any package registry): a points ledger that
// starts at 0. There is no offer wall here, so showOffers shows nothing and no points are earned.
package com.tapjoy;

import android.content.Context;

public class TapjoyConnect {

	private static final String CURRENCY = "Crystals";
	private static TapjoyConnect instance;

	private int points;

	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		if (instance == null) {
			instance = new TapjoyConnect();
		}
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	/**
	 * Answers at once, on the caller's thread, where the SDK answers only after a server call.
	 */
	public void getTapPoints(TapjoyNotifier notifier) {
		notifier.getUpdatePoints(CURRENCY, points);
	}

	public void showOffers() {
		System.out.println("Tapjoy offer wall (none in this build)");
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		if (amount > points) {
			notifier.getSpendPointsResponseFailed("Balance too low: " + points);
			return;
		}
		points -= amount;
		notifier.getSpendPointsResponse(CURRENCY, points);
	}
}
