/*
 * On a successful reset SMS request, starts the countdown on the get-code button; this is the
 * reset-mode counterpart of RegisterCodeCallback.
 */
package com.braviza.finance.activity.account;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;

class ResetCodeCallback extends ResultCallback {

    final RegisterActivity activity;

    ResetCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        activity.codeTimer.start();
    }

}
