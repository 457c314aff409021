/*
 * Opens MyInviteActivity with the activity's bonus value under the "bonus" extra; the value is
 * read at click time, not when the listener is built.
 */
package com.braviza.finance.activity.property;

import android.content.Intent;
import android.view.View;

class InviteFriendMyInviteListener implements android.view.View.OnClickListener{
	final InviteFriendActivity activity;
	
	InviteFriendMyInviteListener(InviteFriendActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, MyInviteActivity.class);
		i.putExtra("bonus", activity.bonus);
		activity.startActivity(i);
		
	}
}
