/*
 * Reads the invite code typed into the activity's input and, when it is non-empty, passes it to
 * AccountApi.setInvitationCode with an InviteCodeCallback bound to this listener.
 */
package com.braviza.finance.activity.property;

import android.text.TextUtils;
import android.view.View;

import com.braviza.finance.R;
import com.braviza.finance.api.AccountApi;
import com.braviza.finance.util.DialogUtils;

class InviteFriendCodeSubmitListener implements android.view.View.OnClickListener{
	final InviteFriendActivity activity;
	
	InviteFriendCodeSubmitListener(InviteFriendActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String code = activity.inviteCodeInput.getText().toString();
		// TextUtils.isEmpty catches only zero-length text, so an empty field shows a toast and
		// nothing is sent.
		if(TextUtils.isEmpty(code)) {
			DialogUtils.showToastRes(activity, R.string.invite_code_empty);
			return;
		}
		AccountApi.setInvitationCode(activity, code, new InviteCodeCallback(this));
		
	}
}
