package com.braviza.finance.activity.property;

import com.braviza.finance.api.CardPayApi;
import com.braviza.finance.util.NumberUtils;
import com.braviza.finance.view.PasswordPopupWindow;

/**
 * Reads the amount when the password is entered, not when submit was tapped, and sends it in
 * cents through NumberUtils.formatAmount, so "8.5" becomes "850".
 */
class WithdrawPasswordCallback implements PasswordPopupWindow.OnPasswordListener{
	final WithdrawSubmitListener parent;
	
	WithdrawPasswordCallback(WithdrawSubmitListener parent){
		this.parent = parent;
	}

	@Override
	public void onPasswordEntered(String password) {
		String amountInFen = NumberUtils.formatAmount(parent.activity.moneyInput.getText().toString());
		CardPayApi.withdraw(parent.activity, amountInFen, password, new WithdrawResultCallback(this));
		
	}
}
