/*
 * On success, saves the parsed city list locally and then forwards it. Errors are only forwarded.
 */
package com.braviza.finance.api;

import android.content.Context;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.cardpay.CityListResp;
import com.braviza.finance.http.ResultCallback;

final class CityListCallback extends ResultCallback {
    final Context context;
    final ResultCallback callback;

    CityListCallback(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // loadCityList asks HttpManager to parse CityListResp, and this cast relies on that.
        CityListResp cityListResp = (CityListResp)response;

        // Saved before dispatch, so the stored list is current when the caller's onSuccess runs.
        cityListResp.save(context);

        BaseApi.dispatchResponse(response, callback);
    }

    @Override
    public void onFailure(String code, String message) {
        BaseApi.dispatchError(code, message, callback);
    }
}
