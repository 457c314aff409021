/*
 * Handles a successful deal password reset: shows the server message, reports RESULT_OK and closes
 * the reset screen.
 */
package com.braviza.finance.activity.setting;

import android.app.Activity;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.util.DialogUtils;

class ResetDealCallback extends ResultCallback {

    final ResetDealClickListener clickListener;

    ResetDealCallback(ResetDealClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        DialogUtils.showToast(clickListener.activity, response.msg);
        // setResult must come before finish() so the screen that started this one for a result
        // receives RESULT_OK.
        clickListener.activity.setResult(Activity.RESULT_OK);
        clickListener.activity.finish();
    }
}
