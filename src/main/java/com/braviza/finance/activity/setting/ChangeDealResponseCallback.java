/*
 * Handles a successful deal-password change sent by SubmitDealListener. It shows the server's
 * message, then returns RESULT_OK with isSet=true and closes the DealPasswordActivity it reaches
 * through the listener's activity field.
 */
package com.braviza.finance.activity.setting;

import android.app.Activity;
import android.content.Intent;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.util.DialogUtils;

class ChangeDealResponseCallback extends ResultCallback {

    final SubmitDealListener submitListener;

    ChangeDealResponseCallback(SubmitDealListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        DialogUtils.showToast(submitListener.activity, response.msg);
        Intent intent = new Intent();
        intent.putExtra("isSet", true);
        // The result has to be set before finish so the caller receives it.
        submitListener.activity.setResult(Activity.RESULT_OK, intent);
        submitListener.activity.finish();
    }
}
