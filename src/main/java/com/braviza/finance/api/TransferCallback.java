/*
 * Forwards transfer results: success goes to BaseApi.dispatchResponse and failure to
 * BaseApi.dispatchError, both with the callback given to SakApi.transfer.
 */
package com.braviza.finance.api;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;

final class TransferCallback extends ResultCallback {

    final ResultCallback callback;

    TransferCallback(ResultCallback callback) {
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
