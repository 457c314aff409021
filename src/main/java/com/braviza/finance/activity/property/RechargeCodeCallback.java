/*
 * On a successful code resend, restarts the countdown; serialNo is left untouched, so the
 * confirmation keeps the first serial number.
 */
package com.braviza.finance.activity.property;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;

class RechargeCodeCallback extends ResultCallback {
	final RechargeActivity activity;
	
	RechargeCodeCallback(RechargeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(BaseResponse res) {
		activity.countdownTimer.start();
	}
}
