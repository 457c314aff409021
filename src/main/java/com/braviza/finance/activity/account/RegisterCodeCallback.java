/*
 * On a successful register SMS request, starts the countdown on the get-code button, so the timer
 * runs only after the server accepts the send.
 */
package com.braviza.finance.activity.account;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;

class RegisterCodeCallback extends ResultCallback {

    final RegisterActivity activity;

    RegisterCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        activity.codeTimer.start();
    }

}
