/*
 * After the code is accepted, shows the server's message as a toast and closes the recharge
 * screen, reaching it through the submit listener that created this callback.
 */
package com.braviza.finance.activity.property;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.util.DialogUtils;

class RechargeConfirmCallback extends ResultCallback {
	final RechargeSubmitListener parent;
	
	RechargeConfirmCallback(RechargeSubmitListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onSuccess(BaseResponse res) {
		super.onSuccess(res);
		DialogUtils.showToast(parent.activity, res.msg);
		parent.activity.finish();
	}
}
