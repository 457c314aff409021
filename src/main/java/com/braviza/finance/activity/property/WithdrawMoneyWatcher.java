package com.braviza.finance.activity.property;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.braviza.finance.util.NumberUtils;

/**
 * Limits the amount input to 2 decimals.
 */
class WithdrawMoneyWatcher implements TextWatcher{
	final WithdrawActivity activity;
	
	WithdrawMoneyWatcher(WithdrawActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Same 2-place limit as the recharge amount.
		String truncated = NumberUtils.truncateDecimal(s.toString(), 2);
		// Rewrites the text only when truncation changed it, so setText does not loop back endlessly.
		if(!TextUtils.equals(truncated, s.toString())) {
			activity.moneyInput.setText(truncated);
			// The cursor goes to the end of the rewritten text, not back to where it was before
			// the cut.
			activity.moneyInput.setSelection(truncated.length());
		}
	}
	
	@Override
	public void afterTextChanged(Editable s) {
	}
}
