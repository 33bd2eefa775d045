package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Stand-in shared by the ad networks' full-screen ads (no ad server is reached): a load ends on the
 * main looper; a shown ad is a plain full-screen dialog, and closing it closes the ad.
 */
public abstract class StandInAd {
	private final Context context;
	private boolean loaded;

	protected StandInAd(Context context) {
		this.context = context;
	}

	/**
	 * Always succeeds, one main-looper pass later; the real ad networks can report load failures.
	 */
	protected void load() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = true;
				loaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		TextView view = new TextView(context);
		view.setText("Ad");
		Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(view);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				closed();
			}
		});
		dialog.show();
		opened();
	}

	protected void loaded() {
	}

	protected void opened() {
	}

	protected abstract void closed();
}
