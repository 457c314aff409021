/*
 * Outer layer around the caller's download callback: it closes the loading dialog when this
 * request opened it, then passes success on unchanged and sends failure through notifyResult,
 * which may show a toast. download also builds one directly to report an exception.
 */
package com.braviza.finance.http;

import android.content.Context;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.util.DialogUtils;

class LoadingDownloadCallback extends ResultCallback {
	LoadingDownloadCallback(HttpManager manager, boolean showLoading,
			ResultCallback callback, Context context) {
		this.manager = manager;
		this.showLoading = showLoading;
		this.callback = callback;
		this.context = context;
	}

	final HttpManager manager;
	/**
	 * Copied from the request's flag, so the dialog is dismissed only if this request showed it.
	 */
	final boolean showLoading;
	final ResultCallback callback;
	final Context context;

	@Override
	public void onSuccess(BaseResponse response) {
		if (showLoading) {
			DialogUtils.dismissLoading();
		}
		manager.dispatchResponse(response, callback);
	}

	@Override
	public void onFailure(String errorCode, String reason) {
		if (showLoading) {
			DialogUtils.dismissLoading();
		}
		manager.notifyResult(context, errorCode, reason, callback);
	}
}
