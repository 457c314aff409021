/*
 * Passes the resend result or error straight to the caller's callback; it changes no local state
 * and, through BaseApi's helpers, ignores a null caller callback.
 */
package com.braviza.finance.api;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;

final class FastPayResendCallback extends ResultCallback {
    final ResultCallback callback;

    FastPayResendCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        BaseApi.dispatchResponse(response, callback);
    }

    @Override
    public void onFailure(String code, String message) {
        BaseApi.dispatchError(code, message, callback);
    }
}
