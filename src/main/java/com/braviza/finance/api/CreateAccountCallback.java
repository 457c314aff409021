/*
 * On a successful account creation, copies the name-auth value, ID name and ID number from the
 * response into the locally cached account, then forwards the response. Failures are only
 * forwarded.
 */
package com.braviza.finance.api;

import android.content.Context;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.data.response.cardpay.CreateUserAccountResp;
import com.braviza.finance.http.ResultCallback;

final class CreateAccountCallback extends ResultCallback {
    final Context context;
    final ResultCallback callback;

    CreateAccountCallback(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        CreateUserAccountResp createResp = (CreateUserAccountResp)response;
        // The cached account comes from local storage and may be null if none was saved.
        final AccountResp authResp = BaseResponse.load(context, AccountResp.class);

        // Copy the verified identity into the locally cached account
        if (null != authResp && !authResp.isEmpty()) {
            // Each field is written through its own setter with the context.
            authResp.setNameAuth(context, createResp.getNameAuth());
            authResp.setIdName(context, createResp.getIdName());
            authResp.setIdNumber(context, createResp.getIdNumber());
        }

        // Runs after the cache step whether or not it happened, so a missing or empty cached
        // account never blocks the caller's result.
        BaseApi.dispatchResponse(response, callback);
    }

    @Override
    public void onFailure(String code, String message) {
        BaseApi.dispatchError(code, message, callback);
    }
}
