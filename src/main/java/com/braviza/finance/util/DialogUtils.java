/*
 * Shows toasts and one shared loading dialog. Each show posts a 15-second auto-dismiss task to a
 * Handler, and dismissLoading drops the dialog and cancels that task.
 */
package com.braviza.finance.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.braviza.finance.view.LoadingDialog;

public class DialogUtils {

	private static Handler handler;
	private static Thread timeoutThread;

	/**
	 * Package-private so the timeout task can read it; null means no dialog is held.
	 */
	static LoadingDialog dialog;

	static {
		if (handler == null) {
			// A Handler built this way binds to the Looper of the thread that first loads this
			// class, and the timeout runs on that thread.
			handler = new Handler();
		}
		timeoutThread = new DialogTimeoutThread();
	}

	public static void showToastRes(Context context, int resId) {
		showToast(context, context.getString(resId));
	}

	public static void showToast(Context context, String msg) {
		if (msg != null && !msg.equals("")) {
			// Messages longer than 10 characters get the long duration, e.g. 11 characters gives
			// LENGTH_LONG.
			if (msg.length() > 10) {
				Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 显示加载框
	 */
	public static void showLoading(Context context) {
		showLoadingDialog(context, "", "", true);
	}

	public static void showLoadingDialog(Context context, String message, String subMessage, boolean outSide) {
		try {
			// Created once and reused until dismissed, so context and outSide on later calls are
			// ignored while a dialog exists.
			if (dialog == null)
				dialog = LoadingDialog.create(context, outSide);

			if (dialog.isShowing())
				dialog.dismiss();

			dialog.setMessage(message);
			dialog.setSubMessage(subMessage);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 延时默认15秒隐藏加载; an earlier show's timeout gives way to this one's.
		handler.removeCallbacks(timeoutThread);
		handler.postDelayed(timeoutThread, 15 * 1000);
	}

	/**
	 * 隐藏加载框
	 */
	public static void dismissLoading() {
		try {
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
				handler.removeCallbacks(timeoutThread);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
