package com.braviza.finance.api;

import android.content.Context;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;

/**
 * Same behaviour as RegisterCallback: on success, logs in with the stored strings and
 * passes the caller's callback on.
 */
final class ResetByMobileCallback extends ResultCallback
{
    final ResultCallback callback;
    final String second;
    final String secondParam;
    final Context context;

    ResetByMobileCallback(Context context, String firstParam, String secondParam, ResultCallback resultCallback)
    {
        this.context = context;
        second = firstParam;
        this.secondParam = secondParam;
        callback = resultCallback;
    }

    @Override
    public void onFailure(String s, String s1)
    {
        CardPayBase.dispatchError(s, s1, callback);
    }

    @Override
    public void onSuccess(BaseResponse baseResponse)
    {
        // The first response is dropped; the caller only receives the login result.
        AccountApi.loginByMobile(context, second, secondParam, true, callback);
    }
}
