/*
 * Prepares share content on the activity, then 100 ms later runs MyInviteShareRunnable on the
 * looper of the thread handling the click to save the image and open the share dialog.
 */
package com.braviza.finance.activity.property;

import android.os.Handler;
import android.view.View;

class MyInviteShareListener implements android.view.View.OnClickListener{
	final MyInviteActivity activity;
	
	MyInviteShareListener(MyInviteActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.loadShareContent();
		new Handler().postDelayed(new MyInviteShareRunnable(this), 100);
		
	}
}
