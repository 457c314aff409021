/*
 * Forwards the withdrawal result or error unchanged to the caller; no cached account data is
 * updated here, and a null caller callback is ignored.
 */
package com.braviza.finance.api;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;

final class WithdrawCallback extends ResultCallback {
    final ResultCallback callback;

    WithdrawCallback(ResultCallback callback) {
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
