/*
 * Click handler that finishes the WithdrawActivity it was given, closing the withdrawal screen.
 */
package com.braviza.finance.activity.property;

import android.view.View;

class WithdrawBackListener implements android.view.View.OnClickListener{
	final WithdrawActivity activity;
	
	WithdrawBackListener(WithdrawActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}
}
