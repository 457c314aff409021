/*
 * Both methods are empty, so subclasses override only the outcomes they need.
 */
package com.braviza.finance.http;

import com.braviza.finance.data.response.BaseResponse;

public abstract class ResultCallback {
	public void onSuccess(BaseResponse response) {

	}

	public void onFailure(String errorCode, String reason) {

	}
}
