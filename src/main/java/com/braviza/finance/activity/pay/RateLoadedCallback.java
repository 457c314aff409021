/*
 * Passes the rate from a successful reply to BusinessPayActivity.showRate, after the base success
 * handling. Because the response is cast to SakRateResp, the callback must only be attached to a
 * request that answers with that type.
 */
package com.braviza.finance.activity.pay;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.sak.SakRateResp;
import com.braviza.finance.http.ResultCallback;

class RateLoadedCallback extends ResultCallback {

    final BusinessPayActivity activity;

    RateLoadedCallback(BusinessPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        SakRateResp resp = (SakRateResp) response;
        activity.showRate(resp.getRate());
    }
}
