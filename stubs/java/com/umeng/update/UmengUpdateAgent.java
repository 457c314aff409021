// Stand-in for the Umeng update SDK, which no registry serves. The update service's newest versionCode is
// the system property "umeng.update.version" (none by default). When it is newer than the installed app,
// the update dialog is shown and its buttons are reported to the dialog listener (5 update now, 6 not now;
// closing the dialog with Back counts as not now).
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class UmengUpdateAgent {

	/** The listener the update dialog reports its buttons to. */
	static UmengDialogButtonListener dialogListener;

	static boolean updateOnlyWifi = true;

	private UmengUpdateAgent() {
	}

	public static void update(Context context) {
		NetworkInfo net = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (!updateOnlyWifi || net != null && net.getType() == ConnectivityManager.TYPE_WIFI) {
			forceUpdate(context);
		}
	}

	public static void forceUpdate(Context context) {
		int installed;
		try {
			installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		if (Integer.getInteger("umeng.update.version", 0) > installed) {
			// The dialog is shown at once on the caller's thread; the Umeng SDK first asks its
			// server in the background.
			new AlertDialog.Builder(context).setTitle("发现新版本").setMessage("有新版本可以更新")
					.setPositiveButton("立即更新", new Button(5)).setNegativeButton("以后再说", new Button(6))
					.setOnCancelListener(new Button(6)).show();
		}
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
		dialogListener = listener;
	}

	private static final class Button implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
		final int status;

		Button(int status) {
			this.status = status;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (dialogListener != null) {
				dialogListener.onClick(status);
			}
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		}
	}
}
