/*
 * Fills the invite-history list: a successful reply is cast to InviteHistoryResp and its list is
 * handed to the activity's adapter.
 */
package com.braviza.finance.activity.property;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.InviteHistoryResp;
import com.braviza.finance.http.ResultCallback;

class InviteHistoryCallback extends ResultCallback{
	final InviteFriendActivity activity;
	
	InviteHistoryCallback(InviteFriendActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(BaseResponse res) {
		super.onSuccess(res);
		InviteHistoryResp historyResp = (InviteHistoryResp) res;
		// A null reply, or one without data, leaves the adapter holding whatever items it had
		// before.
		if(historyResp != null && historyResp.data != null) {
			activity.adapter.setItems(historyResp.data.list);
		}
		
	}
}
