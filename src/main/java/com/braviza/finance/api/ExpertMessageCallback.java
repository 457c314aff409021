/*
 * Stores the expert-message response through ExpertMessageResp.save with the held Context, then
 * forwards it to the caller's callback via BaseApi; failures are forwarded without any save.
 */
package com.braviza.finance.api;

import android.content.Context;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.tx.ExpertMessageResp;
import com.braviza.finance.http.ResultCallback;

final class ExpertMessageCallback extends ResultCallback
{
    final ResultCallback callback;
    final Context context;

    ExpertMessageCallback(Context context, ResultCallback resultCallback)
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
     * The cast below assumes the response was parsed as ExpertMessageResp, which holds because
     * loadExpertMessages passes that class.
     */
    @Override
    public void onSuccess(BaseResponse baseResponse)
    {
        ((ExpertMessageResp) baseResponse).save(context);
        BaseApi.dispatchResponse(baseResponse, callback);
    }
}
