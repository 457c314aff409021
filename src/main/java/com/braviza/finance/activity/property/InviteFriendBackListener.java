/*
 * Click handler that finishes the InviteFriendActivity passed to its constructor, closing that
 * screen on any click of the view it is set on.
 */
package com.braviza.finance.activity.property;

import android.view.View;

class InviteFriendBackListener implements android.view.View.OnClickListener{
	final InviteFriendActivity activity;
	
	InviteFriendBackListener(InviteFriendActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}
}
