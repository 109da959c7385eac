package com.weldara.liondragon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.tapjoy.TapjoyConnect;

import virtualCurrency.VirtualCurrency;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class MainActivityTest {

	/** Job 1: the Android start sets up billing, Tapjoy, the crystal bridge and hands GameLD to libGDX. */
	@Test
	public void launchWiresTheServicesAndHandsTheGameToLibgdx() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(activity.getApplicationListener() instanceof GameLD);
		assertNotNull(TapjoyConnect.getTapjoyConnectInstance());
		assertTrue(VirtualCurrency.getInstance().isAppPurchase());

		controller.pause().stop().destroy();
		assertFalse(VirtualCurrency.getInstance().isAppPurchase());
	}
}
