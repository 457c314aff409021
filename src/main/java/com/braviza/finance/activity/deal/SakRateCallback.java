/*
 * Casts the response to SakRateResp and passes its rate to showRate. Failures go to the base
 * ResultCallback's onFailure, since it is not overridden here.
 */
package com.braviza.finance.activity.deal;

import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.sak.SakRateResp;

/**
 * Passes the loaded exchange rate to the express buy screen.
 */
class SakRateCallback extends ResultCallback {
  final BuyExpressActivity activity;

  SakRateCallback(BuyExpressActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(BaseResponse resp) {
    super.onSuccess(resp);
    activity.showRate(((SakRateResp) resp).getRate());
  }
}
