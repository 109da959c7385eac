/*
 * Robolectric swaps this class in for AndroidGraphics only in tests that list it as a shadow, and
 * only checkGL20 is replaced.
 */
package com.weldara.liondragon;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric has no EGL: the GL ES 2 check answers yes, so libGDX's Android backend starts. */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
