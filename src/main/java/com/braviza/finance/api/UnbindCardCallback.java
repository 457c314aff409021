/*
 * After a successful unbind, clears the bank info on the cached account before forwarding.
 * Failures leave the cache untouched and are only forwarded.
 */
package com.braviza.finance.api;

import android.content.Context;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.http.ResultCallback;

final class UnbindCardCallback extends ResultCallback {
    final Context context;
    final ResultCallback callback;

    UnbindCardCallback(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The response body is never read; only the fact of success drives the cache change.
        AccountResp authResp = BaseResponse.load(context, AccountResp.class);

        if (null != authResp && !authResp.isEmpty()) {
            // Passing null clears the stored bank; this step is skipped when no account is cached
            // or it is empty.
            authResp.setBankInfo(context, null);
        }

        BaseApi.dispatchResponse(response, callback);
    }

    @Override
    public void onFailure(String code, String message) {
        BaseApi.dispatchError(code, message, callback);
    }
}
