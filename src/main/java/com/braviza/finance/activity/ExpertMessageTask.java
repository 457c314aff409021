/*
 * Runnable posted by the home screen that reads the last stored expert message and requests fresh
 * ones, handing the stored copy to the callback for comparison.
 */
package com.braviza.finance.activity;

import com.braviza.finance.api.TradeApi;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.tx.ExpertMessageResp;

class ExpertMessageTask implements Runnable {
	final HomeActivity homeActivity;

	ExpertMessageTask(HomeActivity activity) {
		homeActivity = activity;
	}

	@Override
	public void run() {
		ExpertMessageResp lastExpertMessage = BaseResponse.load(homeActivity, ExpertMessageResp.class);
		TradeApi.loadExpertMessages(homeActivity, new ExpertMessageCallback(this, lastExpertMessage));
	}
}
