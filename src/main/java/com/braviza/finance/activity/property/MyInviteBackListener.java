package com.braviza.finance.activity.property;

import android.view.View;

/**
 * The back button only closes the invite screen.
 */
class MyInviteBackListener implements android.view.View.OnClickListener{
	final MyInviteActivity activity;
	
	MyInviteBackListener(MyInviteActivity activity2){
		this.activity = activity2;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}
}
