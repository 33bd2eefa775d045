/*
 * Static settings read by the ad classes: the app's id and name, the StartApp and AdMob ids for
 * banner, full-screen and reward ads, and whether the banner background is transparent instead of
 * black.
 */
package com.selderex.hero2.qc;

/**
 * The app's ad and tool settings.
 */
public class Config {
	public static String sIdApp = "hero2";
	public static String sApp = "Hero 2";
	/** "empty": no signing key. */
	public static String sSign = "empty";
	public static String sDevStartApp = "100000000";
	public static String sAppStartApp = "200000000";
	public static String sIdAdmobAppId = "ca-app-pub-0000000000000000~0000000000";
	public static String sIdAdmobBanner = "ca-app-pub-0000000000000000/0000000001";
	public static String sIdAdmobFull = "ca-app-pub-0000000000000000/0000000002";
	public static String sIdAdmobReward = "ca-app-pub-0000000000000000/0000000003";
	public static boolean sBannerTransparent = true;
}
