// Stand-in for the Umeng update SDK, which no registry serves: there is no update server, so no
// newer version is ever found and no update dialog is shown.
package com.umeng.update;

import android.content.Context;

public final class UmengUpdateAgent {

	/** The listener the update dialog would report its buttons to. */
	static UmengDialogButtonListener dialogListener;

	static boolean updateOnlyWifi = true;

	private UmengUpdateAgent() {
	}

	public static void update(Context context) {
	}

	public static void forceUpdate(Context context) {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
		dialogListener = listener;
	}
}
