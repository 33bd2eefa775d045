package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

/** Stand-in for AdMob's banner: a plain strip that shows "Ad" once loaded and leaves its parent when destroyed. */
public class AdView extends TextView {
	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String id) {
	}

	public void loadAd(AdRequest request) {
		setText("Ad");
	}

	/**
	 * Unlike AdMob's destroy(), this also detaches the view.
	 */
	public void destroy() {
		((ViewGroup) getParent()).removeView(this);
	}
}
