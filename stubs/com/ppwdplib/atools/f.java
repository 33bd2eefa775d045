package com.ppwdplib.atools;

import android.content.Context;

/** Stand-in for the signing tool: does nothing. */
public class f {
	public static void a(Context context, String sign) {
	}
}
