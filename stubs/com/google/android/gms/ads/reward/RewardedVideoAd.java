package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInAd;

/** Stand-in for AdMob's rewarded video; see StandInAd. It grants no reward of its own. */
public class RewardedVideoAd extends StandInAd {
	private RewardedVideoAdListener listener;

	public RewardedVideoAd(Context context) {
		super(context);
	}

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Both arguments are ignored; AdMob loads the ad for the unit ID.
	 */
	public void loadAd(String id, AdRequest request) {
		load();
	}

	protected void loaded() {
		listener.onRewardedVideoAdLoaded();
	}

	protected void opened() {
		listener.onRewardedVideoAdOpened();
		listener.onRewardedVideoStarted();
	}

	protected void closed() {
		listener.onRewardedVideoAdClosed();
	}
}
