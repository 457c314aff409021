/*
 * Completes a login: the AccountResp is saved with the held Context, the caller's callback gets
 * the response through BaseApi, then a permission-restricted login broadcast is sent and a success
 * toast shown; failures only reach BaseApi.dispatchError, with no broadcast or toast.
 */
package com.braviza.finance.api;

import android.content.Context;
import android.content.Intent;

import com.braviza.finance.R;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.util.DialogUtils;

final class LoginCallback extends ResultCallback
{
    final ResultCallback callback;
    final Context context;

    LoginCallback(Context context, ResultCallback resultCallback)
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
        ((AccountResp) baseResponse).save(context);
        BaseApi.dispatchResponse(baseResponse, callback);
        // Receivers of "com.braviza.finance.login" holding the app's permission are notified only
        // after the account has been saved.
        context.sendBroadcast(new Intent("com.braviza.finance.login"), "com.braviza.finance.permission.ACTION");
        // The toast text comes from the login_success string resource and appears after the
        // broadcast has been sent.
        DialogUtils.showToast(context, context.getString(R.string.login_success));
    }
}
