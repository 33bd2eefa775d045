package com.startapp.android.publish;

import android.content.Context;

import com.google.android.gms.ads.StandInAd;

/** Stand-in for StartApp's full-screen ad; see StandInAd. */
public class StartAppAd extends StandInAd {
	private AdDisplayListener listener;

	public StartAppAd(Context context) {
		super(context);
	}

	public void loadAd() {
		load();
	}

	public boolean isReady() {
		return isLoaded();
	}

	public void showAd(AdDisplayListener listener) {
		this.listener = listener;
		show();
	}

	protected void closed() {
		listener.adHidden();
	}
}
