package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for AdMob's full-screen ad; see StandInAd. */
public class InterstitialAd extends StandInAd {
	private AdListener listener = new AdListener();

	public InterstitialAd(Context context) {
		super(context);
	}

	/**
	 * Ignored here; AdMob refuses to load without a unit ID.
	 */
	public void setAdUnitId(String id) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		load();
	}

	protected void loaded() {
		listener.onAdLoaded();
	}

	protected void opened() {
		listener.onAdOpened();
	}

	protected void closed() {
		listener.onAdClosed();
	}
}
