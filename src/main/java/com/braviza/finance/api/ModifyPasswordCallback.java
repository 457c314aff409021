/*
 * On success, forwards the response to the caller and then shows a success toast. Failures are
 * forwarded with no toast.
 */
package com.braviza.finance.api;

import android.content.Context;

import com.braviza.finance.R;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.util.DialogUtils;

final class ModifyPasswordCallback extends ResultCallback {
    final ResultCallback callback;
    final Context context;

    ModifyPasswordCallback(ResultCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        BaseApi.dispatchResponse(response, callback);

        // Comes after dispatch, so it shows even when the caller's callback is null and only after
        // the caller's onSuccess returns.
        DialogUtils.showToast(context, context.getString(R.string.deal_password_set_succ));
    }

    @Override
    public void onFailure(String code, String message) {
        BaseApi.dispatchError(code, message, callback);
    }
}
