/*
 * Handles the reply to an invite-code submission: on success it reaches the activity through the
 * submitting listener and calls updateInviteState(true) there.
 */
package com.braviza.finance.activity.property;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;

class InviteCodeCallback extends ResultCallback{
	final InviteFriendCodeSubmitListener parent;
	
	InviteCodeCallback(InviteFriendCodeSubmitListener parent){
		this.parent = parent;
	}

	@Override
	public void onSuccess(BaseResponse res) {
		super.onSuccess(res);
		parent.activity.updateInviteState(true);
		
	}
}
