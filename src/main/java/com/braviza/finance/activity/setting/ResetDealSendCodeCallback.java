/*
 * After the reset verification code request succeeds, starts the activity's checkCodeSender; a
 * failed request never reaches this start call.
 */
package com.braviza.finance.activity.setting;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;

class ResetDealSendCodeCallback extends ResultCallback {

    final ResetDealActivity activity;

    ResetDealSendCodeCallback(ResetDealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        activity.checkCodeSender.start();
    }
}
