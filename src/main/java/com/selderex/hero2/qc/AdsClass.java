/*
 * Builds one AdMob banner, adds it over the activity's content and starts loading it at once; the
 * host then shows, hides or destroys that same view. The two static checks tell whether an id is
 * configured for each ad network.
 */
package com.selderex.hero2.qc;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The AdMob banner over the game, at position "1" to "6": top left, centre, right, then bottom left,
 * centre, right.
 */
public class AdsClass {
	private static final int[] SIDES = {Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT};
	private AdView adView;

	public AdsClass(Activity activity, String pos, boolean transparent) {
		// Position "1" gives p 0; a text that is not a whole number throws NumberFormatException.
		int p = Integer.parseInt(pos) - 1;
		adView = new AdView(activity);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(Config.sIdAdmobBanner);
		adView.setBackgroundColor(transparent ? Color.TRANSPARENT : Color.BLACK);
		// The row comes from p below 3 and the column from p % 3: "5" gives p 4, so BOTTOM |
		// CENTER_HORIZONTAL.
		activity.addContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, (p < 3 ? Gravity.TOP : Gravity.BOTTOM) | SIDES[p % 3]));
		adView.loadAd(new AdRequest.Builder().build());
	}

	public void showAdds() {
		adView.setVisibility(View.VISIBLE);
	}

	public void hideAdds() {
		adView.setVisibility(View.GONE);
	}

	public void destroyAdmob() {
		adView.destroy();
	}

	/**
	 * True only when the configured AdMob app id has at least one character.
	 */
	public static boolean useAdmob() {
		return Config.sIdAdmobAppId.length() > 0;
	}

	public static boolean useStartApp() {
		return Config.sAppStartApp.length() > 0;
	}
}
