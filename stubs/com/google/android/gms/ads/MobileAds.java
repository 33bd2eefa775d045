package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/** Stand-in for AdMob's start-up; no ad server is reached. */
public class MobileAds {
	public static void initialize(Context context, String appId) {
	}

	/**
	 * A new ad on each call; AdMob returns one shared instance.
	 */
	public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
		return new RewardedVideoAd(context);
	}
}
