/*
 * Wraps a caller's ResultCallback for the balance request: on success the BalanceResp is saved
 * with the held Context and then forwarded through BaseApi, while failures go straight to
 * BaseApi.dispatchError.
 */
package com.braviza.finance.api;

import android.content.Context;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.tx.BalanceResp;
import com.braviza.finance.http.ResultCallback;

final class BalanceCallback extends ResultCallback
{
    final ResultCallback callback;
    final Context context;

    BalanceCallback(Context context, ResultCallback resultCallback)
    {
        this.context = context;
        callback = resultCallback;
    }

    @Override
    public void onFailure(String code, String message)
    {
        BaseApi.dispatchError(code, message, callback);
    }

    @Override
    public void onSuccess(BaseResponse baseResponse)
    {
        ((BalanceResp) baseResponse).save(context);
        // Runs after the save, so the caller receives the response only once it has been stored.
        BaseApi.dispatchResponse(baseResponse, callback);
    }
}
