/*
 * Handles the K-line request made by TradeApi.loadKLine: the KLineResp is saved with the held
 * Context and then forwarded through BaseApi, while failures are forwarded without saving.
 */
package com.braviza.finance.api;

import android.content.Context;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.tx.KLineResp;
import com.braviza.finance.http.ResultCallback;

final class KLineCallback extends ResultCallback
{
    final ResultCallback callback;
    final Context context;

    KLineCallback(Context context, ResultCallback resultCallback)
    {
        this.context = context;
        callback = resultCallback;
    }

    @Override
    public void onFailure(String code, String message)
    {
        BaseApi.dispatchError(code, message, callback);
    }

    /**
     * The cast holds because loadKLine passes KLineResp.class.
     */
    @Override
    public void onSuccess(BaseResponse baseResponse)
    {
        ((KLineResp) baseResponse).save(context);
        BaseApi.dispatchResponse(baseResponse, callback);
    }
}
