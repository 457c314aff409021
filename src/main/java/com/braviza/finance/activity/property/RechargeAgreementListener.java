/*
 * Opens WebShowActivity on a fixed agreement page, given in the "url" extra, when the action bar's
 * right-hand text is tapped.
 */
package com.braviza.finance.activity.property;

import android.content.Intent;
import android.view.View;

import com.braviza.finance.activity.WebShowActivity;

class RechargeAgreementListener implements android.view.View.OnClickListener{
	final RechargeActivity activity;
	
	RechargeAgreementListener(RechargeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, WebShowActivity.class);
		i.putExtra("url", "http://lc.finance-app.example/content/agreement.do?id=3");
		activity.startActivity(i);
		
	}
}
