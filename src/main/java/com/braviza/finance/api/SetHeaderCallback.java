/*
 * On success, takes the header value from SetHeaderResp and stores it through
 * AccountResp.setHeader with the held Context before forwarding the response via BaseApi; failures
 * are forwarded without touching stored account data.
 */
package com.braviza.finance.api;

import android.content.Context;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.data.response.account.SetHeaderResp;
import com.braviza.finance.http.ResultCallback;

final class SetHeaderCallback extends ResultCallback
{
    final ResultCallback callback;
    final Context context;

    SetHeaderCallback(Context context, ResultCallback resultCallback)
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
        SetHeaderResp resp = (SetHeaderResp) baseResponse;
        // Stored before dispatch, so the caller's callback runs after the update.
        AccountResp.setHeader(context, resp.getHeader());
        BaseApi.dispatchResponse(baseResponse, callback);
    }
}
