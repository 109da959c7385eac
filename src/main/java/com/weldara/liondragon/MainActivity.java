/*
 * Android entry point that starts the libGDX game and connects it to in-app billing, Tapjoy and
 * Flurry. onCreate builds the billing integration only on releases newer than 2.1. It then
 * registers a VirtualCurrency listener that routes purchase requests: amount 0 opens the Tapjoy
 * offer wall, and any other amount goes to dS3pur. Tapjoy points are polled on create, on resume
 * and on request, and a positive balance is spent on the Tapjoy side and credited as in-game
 * currency. Flurry sessions and events are skipped on releases starting with "1." or "2.0".
 */
package com.weldara.liondragon;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.flurry.android.FlurryAgent;
import com.weldara.liondragon.persistence.PersistentDataHandler;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;

import java.util.HashMap;
import java.util.Map;

import reusable.logic.ToastSystem;
import reusable.logic.TrackingCenter;

import time.ClockAbstract;

import virtualCurrency.VirtualCurrency;
import virtualCurrency.VirtualCurrencyListener;

public class MainActivity extends AndroidApplication {
    InAppPurchaseIntegration inAppPurchaseIntegration;
    /**
     * Stays null whenever isFroyo() is false, so every use of it is null-checked.
     */
    DS3pur dS3pur;
    @Override
    protected void onStart() {

        super.onStart();
        if(flurryEnable())
        {
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
        }


    }

    @Override
    protected void onStop()
    {
        super.onStop();
        if(flurryEnable())
        {
        FlurryAgent.onEndSession(this);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (isFroyo()) {
            inAppPurchaseIntegration = new InAppPurchaseIntegration();
            String x = "YOUR_GOOGLE_PLAY_LICENSE_KEY";
            inAppPurchaseIntegration.onCreate(this, x);

// initialize the toast first before putting in anything!
            new ToastAndroid(this);
            dS3pur = new DS3pur(inAppPurchaseIntegration);
        }



        // The connection must be requested before any getTapjoyConnectInstance() call here or in
        // later callbacks.
        TapjoyConnect.requestTapjoyConnect(this, "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");

        TapjoyConnect.getTapjoyConnectInstance().getTapPoints(tapjoyNotifier);
        VirtualCurrency.getInstance().addListener(new VirtualCurrencyListener() {
            @Override
            public void wannaPurchase(final int amount, String tag) {
                // amount 0 shows the Tapjoy offer wall
                if (amount == 0) {
                    
                	// Completion is reported with 0 straight away; currency from offers arrives
                	// later, when a poll finds new points.
                	TapjoyConnect.getTapjoyConnectInstance().showOffers();
                	VirtualCurrency.getInstance().purchaseComplete(0);
                } else {
                    // IAB INTEGRATION HERE!
                	if(dS3pur!=null)
                    dS3pur.requestPurchase(amount);
                }
                super.wannaPurchase(amount, tag);
            }

            @Override
            public void requestSpend(int amount) {
                // The spend is applied locally and reported successful at once, without contacting
                // Tapjoy.
                VirtualCurrency currency = VirtualCurrency.getInstance();
                currency.spendCurrencyDirectly(amount);
                currency.currencySpentSuccess();
                super.requestSpend(amount);
            }

            @Override
            public void requestUpdate() {
                // Any points found by this poll are handled by tapjoyNotifier.
                TapjoyConnect.getTapjoyConnectInstance().getTapPoints(tapjoyNotifier);
                super.requestUpdate();
            }
        });
       
        

        // Uses the same release test that guards the Flurry session calls.
        if (flurryEnable()) {
            TrackingCenter.getInstance().addListener(new FlurryIntegration().listener);
        }

        // TODO check if can pause and resume
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        GameLD og = new GameLD();
        // Milliseconds derived from System.nanoTime(), which is monotonic and unaffected by
        // wall-clock changes but has an arbitrary origin, so only differences between readings
        // mean anything; for example 5,000,000,000 ns gives 5000 ms.
        final ClockAbstract clock = new ClockAbstract() {
            @Override
            public long getTimeMili() {
                return System.nanoTime() / 1000000;
            }
        };
        // The stamina and the game share one clock, so their time readings agree.
        og.getStamina().setClock(clock);
        og.setClock(clock);
        initialize(og, cfg);


    }

    /**
     * Compares string prefixes of the release: "2.0.1" gives false, "2.2" gives true, and "10"
     * gives true because it does not start with "1.".
     */
    private boolean flurryEnable() {
        return !Build.VERSION.RELEASE.startsWith("1.") && !Build.VERSION.RELEASE.startsWith("2.0");
    }

    /**
     * Applies the same test and also excludes "2.1", so "2.1-update1" gives false and "2.2" gives
     * true.
     */
    private boolean isFroyo() {
        return !Build.VERSION.RELEASE.startsWith("1.") && !Build.VERSION.RELEASE.startsWith("2.0")
                && !Build.VERSION.RELEASE.startsWith("2.1");
    }

    private TapjoyNotifier tapjoyNotifier = new TapjoyNotifier() {
        // the error toast is shown only once
        boolean showError = true;

        @Override
        public void getUpdatePointsFailed(String error) {
            if (showError) {
                ToastSystem.getInstance().message("Tapjoy error " + error);
                showError = false;
            }
            System.out.println("Update failed " + error);
        }

        @Override
        public void getUpdatePoints(String currencyId, final int points) {
            // A zero balance does nothing; a positive balance is spent in full on Tapjoy and is
            // credited locally only when that spend succeeds.
            if (points > 0) {
                // SUCCESS
                System.out.println("Points gotten tapjoy" + points);
                // Points stay unspent on Tapjoy while there is no current character, so a later
                // poll finds them again.
                final int spendedPoints = points;

                // TODO assures restore before actually allows getting virtual currency

                if (PersistentDataHandler.getPersDataLD().getCurrentChara() != null) {
                    if(flurryEnable())
                    FlurryAgent.logEvent("CurrencyTAPJOY try spend!");
                    // The failure callback ignores the error, which leaves the points on Tapjoy
                    // for the next poll.
                    TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(points, new TapjoySpendPointsNotifier() {

                        @Override
                        public void getSpendPointsResponseFailed(String error) {
                        }

                        @Override
                        public void getSpendPointsResponse(String currencyName,
                                                           int pointTotal) {
                            // Credits the polled amount rather than pointTotal, the balance Tapjoy
                            // reports after the spend, which is only logged; the game data is
                            // saved if a game instance exists.
                            VirtualCurrency.getInstance().addCurrency(spendedPoints);
                            ToastSystem.getInstance().message("Tapjoy offer! Crystals = " + spendedPoints);
                            GameLD og = GameLD.getGameInstance();
                            if (og != null) {
                                og.saveData();
                            }
                            Map<String, String> param = new HashMap<String, String>();
                            param.put("amount", pointTotal + "");
                            if(flurryEnable())
                            FlurryAgent.logEvent("CurrencyTAPJOYgot", param);
                        }
                    });
                } else {
                    if(flurryEnable())
                    FlurryAgent.logEvent("CurrencyTAPJOY chara null");
                }
            }
        }
    };

    /**
     * Does spend, not show the money to user
     */
    @Deprecated
    TapjoySpendPointsNotifier tapjoySpendPointsNotifier = new TapjoySpendPointsNotifier() {
        @Override
        public void getSpendPointsResponseFailed(String error) {
            VirtualCurrency.getInstance().currencySpentFail();
        }

        @Override
        public void getSpendPointsResponse(String currencyName, int pointTotal) {
            VirtualCurrency vc = VirtualCurrency.getInstance();
            // Overwrites the local currency with Tapjoy's reported total instead of adding to it.
            vc.setCurrentCurrency(pointTotal);
            vc.currencySpentSuccess();
        }
    };

    @Override
    protected void onResume() {
        System.out.println("Calling tapjoy update!");
        // Polls on every resume, which includes coming back from the offer wall.
        TapjoyConnect.getTapjoyConnectInstance().getTapPoints(tapjoyNotifier);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Disposing the billing integration also turns app purchases off in VirtualCurrency.
        if (inAppPurchaseIntegration != null)
            inAppPurchaseIntegration.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing gets the first chance at every activity result, and the default handling runs
        // only when there is no billing integration or it did not handle the result.
        if (inAppPurchaseIntegration == null
                || !inAppPurchaseIntegration.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
