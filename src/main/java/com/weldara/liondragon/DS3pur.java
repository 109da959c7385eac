/*
 * Maps in-app products to virtual-currency amounts by index: products[i] grants prices[i].
 * requestPurchase stores the matching index in wannaBuy and starts the purchase. The listener
 * later credits the amount or reports failure using that stored index, so a second request before
 * the result overwrites which amount is credited.
 */
package com.weldara.liondragon;

import virtualCurrency.VirtualCurrency;

public class DS3pur {

	String[] products = { "200crch", "500crch", "1500crch", "2000crch",
			"3200crch" };
	int[] prices = { 200, 500, 1500, 2000, 3200 };
	private int wannaBuy;
	private InAppPurchaseIntegration inAppPurchaseIntegration;
	
	public DS3pur(InAppPurchaseIntegration inAppPurchaseIntegration) {
		this.inAppPurchaseIntegration = inAppPurchaseIntegration;
		inAppPurchaseIntegration.setProducts(products);
		inAppPurchaseIntegration.addListener(new InAppPurchaseIntegration.Listener() {

			@Override
			public void buyComplete() {
				VirtualCurrency.getInstance().addCurrency(prices[wannaBuy]);
				VirtualCurrency.getInstance().purchaseComplete(prices[wannaBuy]);
				super.buyComplete();
			}

			@Override
			public void buyFail(int appPurchaseStatus) {
				VirtualCurrency.getInstance().purchaseFailed(prices[wannaBuy]);
				super.buyFail(appPurchaseStatus);
			}

			@Override
			public void activated() {
				VirtualCurrency.getInstance().setAppPurchaseOn(true);
				super.activated();
			}

		});
	}

	/**
	 * An amount that matches no price starts no purchase; e.g. 500 selects index 1.
	 */
	public void requestPurchase(int amount) {

		for (int i = 0; i < prices.length; i++) {
			if (amount == prices[i]) {
				wannaBuy = i;
				inAppPurchaseIntegration.purchase(i);
			}
		}

	}

}
