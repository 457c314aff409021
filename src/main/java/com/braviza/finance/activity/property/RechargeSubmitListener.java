/*
 * Two-tap submit button: the first tap, with an amount entered, reveals the code field, relabels
 * the button and sets confirming; the next tap sends the entered code with activity.serialNo
 * through CardPayApi.fastPay.
 */
package com.braviza.finance.activity.property;

import android.text.TextUtils;
import android.view.View;

import com.braviza.finance.R;
import com.braviza.finance.api.CardPayApi;
import com.braviza.finance.util.DialogUtils;

class RechargeSubmitListener implements android.view.View.OnClickListener{
	final RechargeActivity activity;
	
	RechargeSubmitListener(RechargeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.confirming) {
			// 第二次点击时提交验证码
			String code = activity.checkCodeInput.getText().toString();
			if(TextUtils.isEmpty(code)) {
				DialogUtils.showToastRes(activity, R.string.deal_check_code_empty);
				return;
			}
			
			CardPayApi.fastPay(activity, code, activity.serialNo, new RechargeConfirmCallback(this));
		}else {
			String inputMoney = activity.moneyInput.getText().toString();
			if(TextUtils.isEmpty(inputMoney)) {
				DialogUtils.showToastRes(activity, R.string.property_money_empty);
				return;
			}
			// This branch sends nothing to the server; serialNo is obtained separately, through
			// the countdown's resend listener.
			activity.checkCodeLayout.setVisibility(View.VISIBLE);
			activity.submitView.setText(R.string.recharge_confirm);
			activity.confirming = true;
		}
		
	}
}
