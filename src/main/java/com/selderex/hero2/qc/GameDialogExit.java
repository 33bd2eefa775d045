/*
 * Keeps the activity it was built with so the positive button's listener can end it later; the
 * dialog holds no other state.
 */
package com.selderex.hero2.qc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.selderex.hero2.R;

/**
 * Asks whether to leave the game: yes finishes the activity, no closes the dialog.
 */
public class GameDialogExit extends AlertDialog {
	public GameDialogExit(final Activity activity) {
		super(activity);
		setMessage("Leave the game?");
		setButton(BUTTON_POSITIVE, activity.getString(R.string.yes), new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
			}
		});
		// A null listener still closes the dialog, because AlertDialog dismisses on any button
		// press.
		setButton(BUTTON_NEGATIVE, activity.getString(R.string.no), (OnClickListener) null);
	}
}
