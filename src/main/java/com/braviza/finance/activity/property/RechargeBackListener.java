/*
 * Resets the countdown and then finishes the recharge screen; RechargeConfirmCallback finishes it
 * without this reset.
 */
package com.braviza.finance.activity.property;

import android.view.View;

class RechargeBackListener implements android.view.View.OnClickListener{
	final RechargeActivity activity;
	
	RechargeBackListener(RechargeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.countdownTimer.reset();
		activity.finish();
		
	}
}
