/*
 * Inner layer for GET replies: a parsed response goes through HttpManager.handleResponse, which
 * checks its state, while transport and parse failures pass unchanged through notifyError to the
 * loading wrapper around it.
 */
package com.braviza.finance.http;

import android.content.Context;

import com.braviza.finance.data.response.BaseResponse;

class GetResultCallback extends ResultCallback {
	GetResultCallback(HttpManager manager, Context context, ResultCallback callback) {
		this.manager = manager;
		this.context = context;
		this.callback = callback;
	}

	final HttpManager manager;
	final Context context;
	final ResultCallback callback;

	@Override
	public void onSuccess(BaseResponse response) {
		manager.handleResponse(context, response, callback);
	}

	@Override
	public void onFailure(String errorCode, String reason) {
		manager.notifyError(errorCode, reason, callback);
	}
}
