/*
 * Applies one page of card-pay log results to MyDetailsActivity, using the activity's page counter
 * to decide between replacing and keeping earlier groups, and ends the pull-to-refresh state on
 * success or failure.
 */
package com.braviza.finance.activity.property;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.cardpay.CardPayLogResp;
import com.braviza.finance.http.ResultCallback;

class MyDetailsLogCallback extends ResultCallback {
	final MyDetailsActivity activity;
	
	MyDetailsLogCallback(MyDetailsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(BaseResponse res) {
		super.onSuccess(res);
		CardPayLogResp logResp = (CardPayLogResp) res;
		// At page 1 or less the old groups are cleared before setLogs; at later pages they are
		// left in place.
		if(activity.page <= 1) {
			activity.adapter.clearGroups();
		}
		activity.adapter.setLogs(logResp);
		// Incremented here after a successful load, so a page value of 1 becomes 2 and the next
		// pull-up call to loadLogs sees 2.
		activity.page++;
		
		activity.listView.onRefreshComplete();
	}
	
	@Override
	public void onFailure(String errorCode, String reason) {
		// page is not incremented on failure, so a later pull-up calls loadLogs with the same page
		// value.
		super.onFailure(errorCode, reason);
		activity.listView.onRefreshComplete();
	}
}
