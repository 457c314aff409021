/*
 * Resend handler of the recharge countdown: it needs a non-empty amount, then asks for a new
 * payment token while serialNo is empty and resends the code once one exists.
 */
package com.braviza.finance.activity.property;

import android.text.TextUtils;

import com.braviza.finance.R;
import com.braviza.finance.util.DialogUtils;

class RechargeTimerCallback implements com.braviza.finance.util.CountdownUtil.ResendListener{
	final RechargeActivity activity;
	
	RechargeTimerCallback(RechargeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResend() {
		// 在按钮计时器时重新获取短信验证码
		String inputMoney = activity.moneyInput.getText().toString();
		// The amount is checked on resends too, although resendRechargeCode does not send it.
		if(TextUtils.isEmpty(inputMoney)) {
			DialogUtils.showToastRes(activity, R.string.property_money_empty);
			return;
		}
		
		if(TextUtils.isEmpty(activity.serialNo)) {
			activity.requestRecharge(activity, inputMoney);
		}else {
			activity.resendRechargeCode(activity, activity.serialNo);
		}
		
	}
}
