/*
 * On success, saves the parsed province list locally and then forwards it. Failures are only
 * forwarded.
 */
package com.braviza.finance.api;

import android.content.Context;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.cardpay.ProvinceListResp;
import com.braviza.finance.http.ResultCallback;

final class ProvinceListCallback extends ResultCallback {
    final Context context;
    final ResultCallback callback;

    ProvinceListCallback(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // loadProvinceList requests ProvinceListResp, which this cast depends on; any other
        // response class would throw ClassCastException here.
        ProvinceListResp provinceListResp = (ProvinceListResp)response;

        // Saved before dispatch, so the stored list is already current when the caller runs.
        provinceListResp.save(context);

        BaseApi.dispatchResponse(response, callback);
    }

    @Override
    public void onFailure(String code, String message) {
        BaseApi.dispatchError(code, message, callback);
    }
}
