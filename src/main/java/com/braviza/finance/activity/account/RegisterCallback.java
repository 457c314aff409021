/*
 * Success handler for registration: after the superclass's handling, it marks the register screen
 * RESULT_OK and finishes it, which makes LoginActivity close too for request code 100.
 */
package com.braviza.finance.activity.account;

import android.app.Activity;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;

class RegisterCallback extends ResultCallback {

    final RegisterSubmitListener submitListener;

    RegisterCallback(RegisterSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        super.onSuccess(baseResponse);
        submitListener.activity.setResult(Activity.RESULT_OK);
        submitListener.activity.finish();
    }
}
