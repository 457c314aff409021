/*
 * Turns a successful reply into an immediate login, so the caller's callback receives the login
 * result; failures skip the login and reach that callback through BaseApi.dispatchError.
 */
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
    final String phone;
    final String password;
    final Context context;

    ResetByMobileCallback(Context context, String phone, String password, ResultCallback resultCallback)
    {
        this.context = context;
        this.phone = phone;
        this.password = password;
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
        // The last argument true is passed to loginByMobile exactly as RegisterCallback passes it;
        // the reply body is not used.
        AccountApi.loginByMobile(context, phone, password, true, callback);
    }
}
