/*
 * Result handler for the login request: after the superclass's success handling runs, it closes
 * the login screen, reached through the click listener that created it.
 */
package com.braviza.finance.activity.account;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;

class LoginCallback extends ResultCallback {

    final LoginClickListener listener;

    LoginCallback(LoginClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        super.onSuccess(baseResponse);
        listener.activity.finish();
    }
}
