package com.startapp.android.publish;

import android.app.Activity;

/** Stand-in for StartApp's start-up; no ad server is reached. */
public class StartAppSDK {
	/**
	 * Empty, unlike StartApp's init.
	 */
	public static void init(Activity activity, String devId, String appId, boolean returnAds) {
	}
}
