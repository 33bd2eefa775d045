/*
 * Two calls the game makes to its host: a full-screen ad, flagged for exit or not, and a rewarded
 * ad.
 */
package com.selderex.hero2.listeners;

/**
 * Ad requests that the game makes of its host.
 */
public interface AdsRes {
	void showInterstitial(boolean exit);

	void showReward();
}
