/*
 * Checks that an amount was typed, hides the keyboard and opens a PasswordPopupWindow whose
 * WithdrawPasswordCallback carries on the withdrawal once the password is entered.
 */
package com.braviza.finance.activity.property;

import android.text.TextUtils;
import android.view.View;

import com.braviza.finance.R;
import com.braviza.finance.util.DialogUtils;
import com.braviza.finance.view.PasswordPopupWindow;

class WithdrawSubmitListener implements android.view.View.OnClickListener{
	final WithdrawActivity activity;
	
	WithdrawSubmitListener(WithdrawActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String inputMoney = activity.moneyInput.getText().toString();
		// Only emptiness is checked here; the popup opens for any non-empty text.
		if(TextUtils.isEmpty(inputMoney)) {
			DialogUtils.showToastRes(activity, R.string.property_money_empty);
			return;
		}
		activity.hideKeyboard();
		PasswordPopupWindow popup = new PasswordPopupWindow(activity, new WithdrawPasswordCallback(this));
		popup.show();
		
	}
}
