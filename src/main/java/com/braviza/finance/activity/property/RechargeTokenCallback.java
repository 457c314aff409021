/*
 * Stores the serial number from the payment-token reply, starts the countdown and freezes the
 * amount field.
 */
package com.braviza.finance.activity.property;

import com.braviza.finance.R;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.cardpay.FastPayTokenResp;
import com.braviza.finance.http.ResultCallback;

class RechargeTokenCallback extends ResultCallback {
	final RechargeActivity activity;
	
	RechargeTokenCallback(RechargeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(BaseResponse res) {
		FastPayTokenResp tokenResp = (FastPayTokenResp) res;
		activity.serialNo = tokenResp.getSerialNo();
		
		activity.countdownTimer.start();
		// A null KeyListener stops keyboard input into the EditText, so the amount cannot change
		// after its serial number is issued, and the hint colour greys it.
		activity.moneyInput.setKeyListener(null);
		activity.moneyInput.setTextColor(activity.getResources().getColor(R.color.common_hint_color));
	}
	
	@Override
	public void onFailure(String errorCode, String reason) {
		super.onFailure(errorCode, reason);
	}
}
