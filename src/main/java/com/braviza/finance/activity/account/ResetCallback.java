/*
 * Success handler for password reset: after the superclass's handling, it marks the screen
 * RESULT_OK and finishes it, so LoginActivity closes too for request code 101.
 */
package com.braviza.finance.activity.account;

import android.app.Activity;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;

class ResetCallback extends ResultCallback {

    final RegisterSubmitListener submitListener;

    ResetCallback(RegisterSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        super.onSuccess(baseResponse);
        submitListener.activity.setResult(Activity.RESULT_OK);
        submitListener.activity.finish();
    }
}
