/*
 * Handles the reply to setting an invitation code: on success it marks the stored account as
 * invited, forwards the response to the wrapped callback and shows a confirmation toast; on
 * failure it only forwards the error.
 */
package com.braviza.finance.api;

import android.content.Context;

import com.braviza.finance.R;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.util.DialogUtils;

final class SetInvitationCodeCallback extends ResultCallback
{
    final ResultCallback callback;
    final Context context;

    SetInvitationCodeCallback(Context context, ResultCallback resultCallback)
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
        // The flag is saved before dispatchResponse is called; setInvited changes nothing when no
        // logged-in account is stored.
        AccountResp.setInvited(context, true);
        BaseApi.dispatchResponse(baseResponse, callback);
        DialogUtils.showToast(context, context.getString(R.string.invite_code_set_success));
    }
}
