/*
 * Both helpers build the store address from the running activity's package name, so they point to
 * whichever package runs them.
 */
package com.selderex.hero2.qc;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Sharing the game's store link and opening its store page.
 */
public class Util {
	private static final String STORE = "https://play.google.com/store/apps/details?id=";

	public static void shareFacebook(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, STORE + activity.getPackageName());
		// Sends plain text through a chooser, so any app that accepts ACTION_SEND text can take
		// the link.
		activity.startActivity(Intent.createChooser(intent, "Share"));
	}

	/** The market: link, else the web page when no app takes it. */
	public static void rateGooglePlay(Activity activity) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE + activity.getPackageName())));
		}
	}
}
