/*
 * Success handler for the province list request. It casts the response to ProvinceListResp and
 * passes it to BindCardActivity.showProvincePicker, so the province picker appears once the list
 * has arrived. The cast throws ClassCastException for any other response type.
 */
package com.braviza.finance.activity.profile;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.cardpay.ProvinceListResp;
import com.braviza.finance.http.ResultCallback;

class BindCardProvinceLoadCallback extends ResultCallback {

    final BindCardActivity activity;

    BindCardProvinceLoadCallback(BindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse resp) {
        super.onSuccess(resp);
        ProvinceListResp provinceListResp = (ProvinceListResp) resp;
        activity.showProvincePicker(provinceListResp);
    }
}
