/*
 * Chains registration into login: a failed request goes to the wrapped callback through
 * BaseApi.dispatchError, and a successful one starts AccountApi.loginByMobile with the kept phone
 * and password.
 */
package com.braviza.finance.api;

import android.content.Context;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;

final class RegisterCallback extends ResultCallback
{
    final ResultCallback callback;
    final String phone;
    final String password;
    final Context context;

    RegisterCallback(Context context, String phone, String password, ResultCallback resultCallback)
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
        // The registration response itself is not passed on; the wrapped callback receives only
        // the outcome of the login.
        AccountApi.loginByMobile(context, phone, password, true, callback);
    }
}
