/*
 * Makes checkGL20 of AndroidGraphics always answer true under Robolectric, so start-up gets past
 * the OpenGL ES 2.0 check.
 */
package com.selderex.hero2;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's OpenGL ES 2.0 check of libGDX's AndroidGraphics: Robolectric has no
 * EGL, so the check would die there.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
