/*
 * Success handler for a city list request. It casts the response to CityListResp and hands it to
 * BindCardActivity.showCityPicker, so the picker opens only after the list arrives; the cast
 * throws for any other response type.
 */
package com.braviza.finance.activity.profile;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.cardpay.CityListResp;
import com.braviza.finance.http.ResultCallback;

class BindCardCityLoadCallback extends ResultCallback {

    final BindCardActivity activity;

    BindCardCityLoadCallback(BindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse resp) {
        super.onSuccess(resp);
        CityListResp cityListResp = (CityListResp) resp;
        activity.showCityPicker(cityListResp);
    }
}
