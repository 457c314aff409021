/*
 * When an invest request succeeds, shows the server's message as a toast and then closes
 * LoanInvestActivity.
 */
package com.braviza.finance.activity.property;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.util.DialogUtils;

class InvestFinishCallback extends ResultCallback {

    final LoanInvestActivity activity;

    InvestFinishCallback(LoanInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        // response.msg is passed as is, with no null or empty check here.
        DialogUtils.showToast(activity, response.msg);
        activity.finish();
    }
}
