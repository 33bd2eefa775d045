package com.google.android.gms.ads.reward;

/** Stand-in for the reward that AdMob's server hands over after a rewarded video. */
public interface RewardItem {
	String getType();

	int getAmount();
}
