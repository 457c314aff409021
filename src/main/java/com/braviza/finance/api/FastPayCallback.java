/*
 * Passes the fast-pay result or error straight to the caller's callback; it changes no local state
 * and, through BaseApi's helpers, ignores a null caller callback.
 */
package com.braviza.finance.api;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;

final class FastPayCallback  extends ResultCallback {
    final ResultCallback callback;

    FastPayCallback(ResultCallback callback) {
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
