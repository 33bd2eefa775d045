package com.google.android.gms.ads;

/** Stand-in for AdMob's ad events. */
public class AdListener {
	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}
}
