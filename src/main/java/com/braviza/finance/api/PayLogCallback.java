/*
 * Passes pay log results straight on: success goes to BaseApi.dispatchResponse and failure to
 * BaseApi.dispatchError, each with the callback given by the caller of SakApi.getPayLog.
 */
package com.braviza.finance.api;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;

final class PayLogCallback extends ResultCallback {

    final ResultCallback callback;

    PayLogCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        BaseApi.dispatchResponse(response, callback);
    }

    @Override
    public void onFailure(String errorCode, String msg) {
        BaseApi.dispatchError(errorCode, msg, callback);
    }
}
