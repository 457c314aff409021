/*
 * After a successful card binding, copies the returned bank onto the locally cached account and
 * then passes the response on. Failures go straight through to the caller.
 */
package com.braviza.finance.api;

import android.content.Context;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.data.response.cardpay.BindCardResp;
import com.braviza.finance.http.ResultCallback;

final class BindCardCallback extends ResultCallback {
    final Context context;
    final ResultCallback callback;

    BindCardCallback(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast relies on bindCard asking for BindCardResp as the response class.
        BindCardResp bindResp = (BindCardResp)response;
        AccountResp authResp = BaseResponse.load(context, AccountResp.class);

        // Only an existing, non-empty cached account is updated; with none saved, the bank info is
        // dropped but the caller is still notified.
        if (null != authResp && !authResp.isEmpty()) {
            authResp.setBankInfo(context, bindResp.getBank());
        }

        // Runs after the update, so the cache has already changed when the caller's onSuccess
        // runs.
        BaseApi.dispatchResponse(response, callback);
    }

    @Override
    public void onFailure(String code, String message) {
        BaseApi.dispatchError(code, message, callback);
    }
}
