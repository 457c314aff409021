/*
 * When the loan request succeeds, shows the server's message as a toast and closes the
 * LoanActivity that owns the submit listener.
 */
package com.braviza.finance.activity.property;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.util.DialogUtils;

class SubmitResponseCallback extends ResultCallback {

    /**
     * The activity is reached through the listener instead of being held directly.
     */
    final SubmitClickListener submitClick;

    SubmitResponseCallback(SubmitClickListener submitClick) {
        this.submitClick = submitClick;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        DialogUtils.showToast(submitClick.activity, response.msg);
        submitClick.activity.finish();
    }
}
