// Stand-in for the Tapjoy offers SDK (not served by any package registry): answers a points query.
package com.tapjoy;

public interface TapjoyNotifier {

	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
