/*
 * Runs MainActivity under Robolectric and checks how it connects the game's currency singleton to
 * billing, the offer wall, analytics and toasts. Each test starts in launch. It clears the static
 * singletons and redirects System.out so the services' printed messages can be searched. It then
 * builds the activity from its launcher intent, drains the main looper and registers a listener
 * that records every completed or failed purchase amount. The purchase tests replace the
 * activity's billing helper with a Mockito spy, so one call can be answered or checked. Other
 * tests drive the lifecycle through the controller.
 */
package com.weldara.liondragon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.badlogic.gdx.utils.IntArray;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyNotifier;
import com.weldara.liondragon.persistence.CharacterBean;
import com.weldara.liondragon.persistence.PersistentDataHandler;
import com.weldara.liondragon.persistence.PersistentDataLD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import reusable.logic.ToastSystem;
import virtualCurrency.VirtualCurrency;
import virtualCurrency.VirtualCurrencyListener;

/** The Android start and its services, through MainActivity and the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class MainActivityTest {

	ActivityController<MainActivity> controller;
	MainActivity activity;
	Intent launcher;
	/**
	 * These hold the amounts passed to purchaseComplete and purchaseFail, in call order. JUnit
	 * makes a new test instance per method, so they start empty in each test.
	 */
	final IntArray completed = new IntArray(), failed = new IntArray();
	/**
	 * It receives everything printed after launch redirects System.out, and tests search it for
	 * service messages.
	 */
	ByteArrayOutputStream out = new ByteArrayOutputStream();

	/**
	 * Writes a static field by reflection, even a private one, so launch can clear a singleton's
	 * cached instance before the activity is built.
	 */
	static void setStatic(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/**
	 * Sets the private points field on the current TapjoyConnect instance. In the Tapjoy test the
	 * activity turns those points into crystals on resume.
	 */
	static void setTapPoints(int points) throws Exception {
		Field f = TapjoyConnect.class.getDeclaredField("points");
		f.setAccessible(true);
		f.set(TapjoyConnect.getTapjoyConnectInstance(), points);
	}

	@Before
	public void launch() throws Exception {
		// the game's singletons outlive an activity; each test starts from none
		setStatic(VirtualCurrency.class, "instance", null);
		setStatic(TapjoyConnect.class, "instance", null);
		// A new empty data holder means there is no current fighter yet, which the Tapjoy test
		// relies on.
		PersistentDataHandler.setPersDataLD(new PersistentDataLD());
		// Autoflush is on, so each println lands in out at once. The redirect happens before setup
		// so the launch messages are caught.
		System.setOut(new PrintStream(out, true));
		Context app = RuntimeEnvironment.getApplication();
		launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
		activity = controller.get();
		// Idling runs whatever the launch posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
		// The listener is added after launch, so it is on the currency instance the activity has
		// just wired.
		VirtualCurrency.getInstance().addListener(new VirtualCurrencyListener() {
			@Override
			public void purchaseComplete(int amount) {
				completed.add(amount);
			}

			@Override
			public void purchaseFail(int amount) {
				failed.add(amount);
			}
		});
	}

	@Test
	public void launchWiresTheServicesAndHandsTheGameToLibgdx() throws Exception {
		// the app's manifest: its package, its launcher activity and its permissions
		assertEquals("com.weldara.liondragon", activity.getPackageName());
		assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
		PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
		assertArrayEquals(new String[] { "android.permission.INTERNET", "com.android.vending.BILLING" }, info.requestedPermissions);
		assertTrue(activity.getApplicationListener() instanceof GameLD);
		assertTrue(VirtualCurrency.getInstance().isAppPurchase());
		// Both messages are printed during the launch, so they are already in out when the test
		// begins.
		assertTrue(out.toString().contains("Flurry session start"));
		assertTrue(out.toString().contains("Calling tapjoy update!"));
		// a result the billing helper does not take goes to the activity
		activity.onActivityResult(7, 0, null);

		// Pausing and stopping ends the analytics session. Destroying afterwards is what clears
		// the app-purchase flag on the currency.
		controller.pause().stop();
		assertTrue(out.toString().contains("Flurry session end"));
		controller.destroy();
		assertFalse(VirtualCurrency.getInstance().isAppPurchase());
	}

	@Test
	public void spendRequestsAreFulfilledByTheBridge() {
		VirtualCurrency crystals = VirtualCurrency.getInstance();
		crystals.setCurrentCurrency(120);
		// The spend goes through at once, without idling the looper: 120 - 50 = 70.
		crystals.requestSpendCurrency(50);
		assertEquals(70, crystals.getCurrentCurrency());
	}

	@Test
	public void anUnpaidPurchaseFailsAndGivesNoCrystals() {
		VirtualCurrency crystals = VirtualCurrency.getInstance();
		crystals.setCurrentCurrency(10);
		// No billing answer pays here, so after idling the listener has one failure of 500, no
		// completion, and the balance stays at 10.
		crystals.requestBuy(500, "test");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, failed.size);
		assertEquals(500, failed.get(0));
		assertEquals(0, completed.size);
		assertEquals(10, crystals.getCurrentCurrency());
	}

	@Test
	public void freeCrystalsOpenTheOfferWall() {
		// An amount of 0 opens the offer wall instead of billing, and the listener records a
		// completion of 0.
		VirtualCurrency.getInstance().requestBuy(0, "test");
		assertTrue(out.toString().contains("Tapjoy offer wall"));
		assertEquals(0, completed.get(0));
	}

	/**
	 * Swaps the activity's billing helper for a Mockito spy of itself. Real behaviour stays,
	 * except where a test stubs or verifies a call.
	 */
	private IabHelper billingSpy() {
		IabHelper helper = spy(activity.inAppPurchaseIntegration.mHelper);
		activity.inAppPurchaseIntegration.mHelper = helper;
		return helper;
	}

	@Test
	public void aPaidPurchaseGivesItsCrystals() {
		IabHelper helper = billingSpy();
		// this test's own call makes the billing pay
		doAnswer(inv -> {
			// Argument 3 of launchPurchaseFlow is the finish listener. Calling it with OK
			// completes the purchase inside the flow, with no real billing.
			IabHelper.OnIabPurchaseFinishedListener lis = inv.getArgument(3);
			lis.onIabPurchaseFinished(new IabResult(IabResult.OK, "paid"), new Purchase());
			return null;
		}).when(helper).launchPurchaseFlow(any(), anyString(), anyInt(), any(), anyString());
		VirtualCurrency crystals = VirtualCurrency.getInstance();
		crystals.setCurrentCurrency(10);
		crystals.requestBuy(1500, "test");
		shadowOf(Looper.getMainLooper()).idle();
		// The balance is 10 + 1500 = 1510, and the listener records 1500.
		assertEquals(1510, crystals.getCurrentCurrency());
		assertEquals(1500, completed.get(0));
	}

	@Test
	public void eachAmountBuysItsProduct() {
		IabHelper helper = billingSpy();
		// These are parallel arrays: each amount must launch the product at the same index.
		int[] amounts = { 200, 500, 1500, 2000, 3200 };
		String[] skus = { "200crch", "500crch", "1500crch", "2000crch", "3200crch" };
		for (int i = 0; i < amounts.length; i++) {
			VirtualCurrency.getInstance().requestBuy(amounts[i], "test");
			shadowOf(Looper.getMainLooper()).idle();
			// verify counts calls since the spy was made, so each product must be launched exactly
			// once over the loop.
			verify(helper).launchPurchaseFlow(any(), eq(skus[i]), anyInt(), any(), anyString());
		}
	}

	@Test
	public void anItemStillOwnedIsConsumedInsteadOfBought() {
		IabHelper helper = billingSpy();
		Inventory owned = mock(Inventory.class);
		when(owned.getPurchase("200crch")).thenReturn(new Purchase());
		// The inventory query answers at once with an owned 200crch purchase. The request is then
		// completed by consuming it and never reaches launchPurchaseFlow.
		doAnswer(inv -> {
			IabHelper.QueryInventoryFinishedListener lis = inv.getArgument(0);
			lis.onQueryInventoryFinished(new IabResult(IabResult.OK, "owned"), owned);
			return null;
		}).when(helper).queryInventoryAsync(any());
		VirtualCurrency crystals = VirtualCurrency.getInstance();
		crystals.setCurrentCurrency(0);
		crystals.requestBuy(200, "test");
		shadowOf(Looper.getMainLooper()).idle();
		verify(helper, never()).launchPurchaseFlow(any(), anyString(), anyInt(), any(), anyString());
		// The owned item still pays its crystals: 0 + 200.
		assertEquals(200, crystals.getCurrentCurrency());
	}

	@Test
	public void tapjoyPointsBecomeCrystalsOnceAFighterExists() throws Exception {
		VirtualCurrency crystals = VirtualCurrency.getInstance();
		crystals.setCurrentCurrency(100);
		setTapPoints(40);
		// Pausing and resuming makes the activity ask for points, but with no current fighter the
		// 40 points are not converted.
		controller.pause().resume();
		// no fighter yet: the points wait
		assertEquals(100, crystals.getCurrentCurrency());

		CharacterBean fighter = new CharacterBean();
		// With a current fighter present, the next resume converts the points.
		PersistentDataHandler.getPersDataLD().newCurrentChara(fighter);
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(140, crystals.getCurrentCurrency());
		assertEquals("Tapjoy offer! Crystals = 40", ShadowToast.getTextOfLatestToast());
		assertTrue(out.toString().contains("Flurry event CurrencyTAPJOYgot {amount=0}"));

		// A third resume leaves 140, so the same points are not paid twice.
		controller.pause().resume();
		assertEquals(140, crystals.getCurrentCurrency());
	}

	@Test
	public void aTapjoyErrorIsToastedOnce() throws Exception {
		// The notifier is a private field. It is read by reflection so the test can call its
		// failure callback directly.
		Field f = MainActivity.class.getDeclaredField("tapjoyNotifier");
		f.setAccessible(true);
		TapjoyNotifier notifier = (TapjoyNotifier) f.get(activity);
		notifier.getUpdatePointsFailed("offline");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Tapjoy error offline", ShadowToast.getTextOfLatestToast());
		// The second failure adds no toast, so the count stays at one.
		notifier.getUpdatePointsFailed("offline again");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void trackingEventsReachFlurryWithTheirParameters() {
		TrackingLD.getInstance().event(TrackingLD.TrackEvents.BUYCLICK, "true", "Rare Power");
		// Each parameter is checked separately, so their order in the printed line does not
		// matter.
		assertTrue(out.toString().contains("Flurry event BUYCLICK {"));
		assertTrue(out.toString().contains("canbuy=true"));
		assertTrue(out.toString().contains("name=Rare Power"));
	}

	@Test
	public void toastsFromAnotherThreadShowOnTheUiThread() throws Exception {
		// The message is sent from a non-UI thread. After join it has been posted, yet no toast
		// exists until the main looper is idled.
		Thread gameThread = new Thread(() -> ToastSystem.getInstance().message("Purchase succeed!!!"));
		gameThread.start();
		gameThread.join();
		assertNull(ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Purchase succeed!!!", ShadowToast.getTextOfLatestToast());
	}
}
