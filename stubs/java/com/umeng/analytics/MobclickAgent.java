// Stand-in for the Umeng analytics SDK, which no registry serves: analytics are not sent anywhere. The
// online parameters are the system properties "umeng.online.<key>" (none by default).
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

	private MobclickAgent() {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void openActivityDurationTrack(boolean track) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	/**
	 * Records nothing; the Umeng SDK counts a session here.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/** "" means the online parameter is not set. */
	public static String getConfigParams(Context context, String key) {
		return System.getProperty("umeng.online." + key, "");
	}
}
