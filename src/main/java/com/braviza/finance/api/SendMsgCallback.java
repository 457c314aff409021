/*
 * Forwards the send-message result or error to the caller unchanged; nothing from the response is
 * kept here, and a null caller callback is ignored.
 */
package com.braviza.finance.api;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;

final class SendMsgCallback extends ResultCallback {
    final ResultCallback callback;

    SendMsgCallback(ResultCallback callback) {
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
