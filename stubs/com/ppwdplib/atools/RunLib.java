package com.ppwdplib.atools;

import android.content.Context;

/**
 * Stand-in for the remote ad settings: no server is reached; the getters answer the values held
 * here, which a test may set.
 */
public class RunLib {
	public static int adFull = 1;
	public static int adExit = 1;
	public static String adPos1 = "5";
	public static int exitStatus = 1;

	public static void setup(Context context, String idApp, String app, String store, String type) {
	}

	public static int getAdFull() {
		return adFull;
	}

	public static int getAdExit() {
		return adExit;
	}

	public static String getAdPos1() {
		return adPos1;
	}

	public static int getExitStatus() {
		return exitStatus;
	}
}
