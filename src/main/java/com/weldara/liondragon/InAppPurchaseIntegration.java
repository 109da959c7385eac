/*
 * Wraps the in-app billing helper so the game can buy products by index and consume each purchase
 * at once, letting it be bought again. onCreate must run first: it builds the helper and starts
 * asynchronous setup, and only a successful setup sets activated, which purchase() requires. A
 * purchase runs on the UI thread as a chain of callbacks: an inventory query, then either
 * consuming a product that is still owned or launching the purchase flow and consuming its result.
 * Every outcome reaches all registered Listeners, and appPurchaseStatus holds the last stage
 * reached.
 */
package com.weldara.liondragon;

import android.app.Activity;
import android.content.Intent;

import com.badlogic.gdx.utils.Array;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;

import virtualCurrency.VirtualCurrency;

public class InAppPurchaseIntegration {
    /**
     * Set only by a successful setup callback and cleared in onDestroy; purchase() does nothing
     * while it is false.
     */
    protected boolean activated;
    IabHelper mHelper;
    private String[] products;
    private Activity act;
    /**
     * Last outcome: 1 when the purchase flow fails, 2 when consumption succeeds, 3 when
     * consumption fails; it stays 0 until a purchase finishes.
     */
    private int appPurchaseStatus;

    public static class Listener {
        public void buyComplete() {
        }

        public void buyFail(int appPurchaseStatus) {
        }

        public void activated() {
        }
    }

    /**
     * Listeners are never removed, and every event is sent to all of them in the order they were
     * added.
     */
    Array<Listener> listeners = new Array<Listener>();

    public void addListener(Listener lis) {
        listeners.add(lis);
    }

    public void onCreate(Activity act, String key) {
        this.act = act;
        mHelper = new IabHelper(act,
                key);

        // Setup finishes asynchronously, so a listener added after a successful setup never gets
        // activated() and should check isActivated() instead.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (result.isSuccess()) {
                    System.out.println("Connect to google play!!!");
                    activated = true;
                    for (int i = 0; i < listeners.size; i++) {
                        listeners.get(i).activated();
                    }
                } else {
                    System.out.println("Connection FAILS");
                }
            }
        });
    }

    /**
     * Clears the helper and the flag so later purchase() calls return at once;
     * handleActivityResult dereferences mHelper, so it needs onCreate to have run and onDestroy
     * not yet.
     */
    public void onDestroy(Activity act) {
        if (mHelper != null)
            mHelper.dispose();
        VirtualCurrency.getInstance().setAppPurchaseOn(false);

        mHelper = null;
        activated = false;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setProducts(String[] products) {
        this.products = products;
    }

    public void purchase(final int item) {
        if (!activated || mHelper == null)
            return;
        // The index must lie within the array given to setProducts; it is read here on the calling
        // thread, before the UI-thread work starts.
        final String wannaBuy = products[item];
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // an item that is still owned is consumed first, otherwise it is bought
                IabHelper.QueryInventoryFinishedListener querie = new IabHelper.QueryInventoryFinishedListener() {
                    @Override
                    public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                        // A product still owned from an earlier purchase that was never consumed
                        // is consumed instead of bought again, which also ends in buyComplete.
                        Purchase p = inv.getPurchase(wannaBuy);
                        if (p != null) {
                            consume(p);
                        } else {
                            // Uses request code 0 and an empty payload; the listener below fires
                            // only after the activity result is passed through
                            // handleActivityResult.
                            mHelper.launchPurchaseFlow(act, wannaBuy,
                                    0,
                                    new IabHelper.OnIabPurchaseFinishedListener() {
                                        @Override
                                        public void onIabPurchaseFinished(IabResult result, Purchase info) {
                                            System.out.println("buy end");
                                            if (result.isSuccess()) {
                                                System.out.println("buy success");
                                                consume(info);
                                            } else {
                                                System.out.println("buy FAIL");
                                                appPurchaseStatus = 1;
                                                for (int i = 0; i < listeners.size; i++) {
                                                    listeners.get(i).buyFail(appPurchaseStatus);
                                                }
                                            }
                                        }
                                    },
                                    "");

                        }
                    }
                };
                mHelper.queryInventoryAsync(querie);
            }
        });

    }


    /**
     * Listeners hear buyComplete only after consumption succeeds, so a paid purchase whose
     * consumption fails reports buyFail(3); the inventory check of the next purchase of that
     * product then consumes it.
     */
    private void consume(Purchase info) {
        mHelper.consumeAsync(info, new IabHelper.OnConsumeFinishedListener() {

            @Override
            public void onConsumeFinished(Purchase purchase, IabResult result) {
                if (result.isSuccess()) {
                    appPurchaseStatus = 2;
                    for (int i = 0; i < listeners.size; i++) {
                        listeners.get(i).buyComplete();
                    }
                    System.out.println("consume success");
                } else {
                    System.out.println("Consume FAIL");
                    appPurchaseStatus = 3;
                    for (int i = 0; i < listeners.size; i++) {
                        listeners.get(i).buyFail(appPurchaseStatus);
                    }
                }
            }
        });
    }

    /**
     * Returns true when the helper recognised the result, which lets the activity skip its default
     * handling.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return mHelper.handleActivityResult(requestCode, resultCode, data);
    }
}
