/*
 * Click handler that finishes the MyInviteActivity it was built with, closing that screen.
 */
package com.braviza.finance.activity.property;

import android.view.View;

class MyInviteBackListener implements android.view.View.OnClickListener{
	final MyInviteActivity activity;
	
	MyInviteBackListener(MyInviteActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}
}
