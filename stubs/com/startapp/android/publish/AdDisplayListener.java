package com.startapp.android.publish;

/** Stand-in for StartApp's ad display events. */
public interface AdDisplayListener {
	/**
	 * Only adHidden; StartApp's listener has more callbacks.
	 */
	void adHidden();
}
