/*
 * Handles the reply to a verification-code request on the business pay screen by starting that
 * screen's resend countdown. Failures get the base class handling.
 */
package com.braviza.finance.activity.pay;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;

class BusinessPayCodeCallback extends ResultCallback {

    final BusinessPayActivity activity;

    BusinessPayCodeCallback(BusinessPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // super.onSuccess is not called here, so the base class success handling is skipped for
        // this request.
        activity.verifyCodeTimer.start();
    }
}
