// Stand-in for the in-app billing helper (Google Play billing is not reachable here): the items
// owned, which here is none.
package com.example.android.trivialdrivesample.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

	private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	/**
	 * Always null here, since nothing fills the map.
	 */
	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
