/*
 * Exactly one of the two ad fields is set, or neither when the setting is neither 1 nor 2.
 * checkLoaded and showFullAds branch on which field is non-null, so with neither set nothing is
 * ever shown.
 */
package com.selderex.hero2.qc;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ppwdplib.atools.RunLib;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.StartAppAd;

/**
 * The full-screen ad of the network that RunLib names for the exit ad or the normal one: 1 AdMob,
 * 2 StartApp. It loads at once and again after each close.
 */
public class FullAdsClass {
	private InterstitialAd admob;
	private StartAppAd startApp;

	public FullAdsClass(Activity activity, boolean exit) {
		int network = exit ? RunLib.getAdExit() : RunLib.getAdFull();
		if (network == 1) {
			admob = new InterstitialAd(activity);
			admob.setAdUnitId(Config.sIdAdmobFull);
			admob.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					admob.loadAd(new AdRequest.Builder().build());
				}
			});
			admob.loadAd(new AdRequest.Builder().build());
		} else if (network == 2) {
			startApp = new StartAppAd(activity);
			startApp.loadAd();
		}
	}

	public boolean checkLoaded() {
		return admob != null ? admob.isLoaded() : startApp != null && startApp.isReady();
	}

	public void showFullAds() {
		// An ad that is not ready is skipped, not queued, so the call has no effect until a load
		// completes.
		if (!checkLoaded())
			return;
		if (admob != null)
			admob.show();
		else
			startApp.showAd(new AdDisplayListener() {
				@Override
				public void adHidden() {
					startApp.loadAd();
				}
			});
	}
}
