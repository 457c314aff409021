package com.braviza.finance.api;

import android.content.Context;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;

/**
 * On success, logs in by mobile with the two saved strings and hands the original callback to that
 * login. Failure reaches the callback directly.
 */
final class RegisterCallback extends ResultCallback
{
    final ResultCallback callback;
    final String second;
    final String secondParam;
    final Context context;

    RegisterCallback(Context context, String firstParam, String secondParam, ResultCallback resultCallback)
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
