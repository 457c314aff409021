/*
 * Starts PhonePayActivity's verification-code countdown when the code request succeeds. The base
 * success handling is not called, and failures use the base behaviour.
 */
package com.braviza.finance.activity.pay;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;

class PhonePayCodeCallback extends ResultCallback {

    final PhonePayActivity activity;

    PhonePayCodeCallback(PhonePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        activity.verifyCodeTimer.start();
    }
}
