/*
 * Stores a successful general setting reply through its own save method before passing it to
 * BaseApi.dispatchResponse; failures go only to BaseApi.dispatchError, so nothing is saved.
 */
package com.braviza.finance.api;

import android.content.Context;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.sak.SettingResp;
import com.braviza.finance.http.ResultCallback;

final class SettingCallback extends ResultCallback {

    final Context context;
    final ResultCallback callback;

    SettingCallback(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The cast holds while SakApi.getGeneralSetting requests SettingResp; any other type
        // throws ClassCastException.
        SettingResp resp = (SettingResp) response;
        resp.save(context);
        BaseApi.dispatchResponse(resp, callback);
    }

    @Override
    public void onFailure(String errorCode, String msg) {
        BaseApi.dispatchError(errorCode, msg, callback);
    }
}
