/*
 * Forwards the token response unchanged; nothing is stored here, so any value the caller needs
 * later must be read from the response the caller receives.
 */
package com.braviza.finance.api;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;

final class FastPayTokenCallback extends ResultCallback {
    final ResultCallback callback;

    FastPayTokenCallback(ResultCallback callback) {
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
