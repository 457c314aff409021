/*
 * Stores the buy order list on the deal screen and displays it. Account info is then loaded
 * whether the request succeeded or failed, so it refreshes after every order load attempt.
 */
package com.braviza.finance.activity.deal;

import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.tx.OrderListResp;

class DealBuyOrdersCallback extends ResultCallback {
  final DealActivity activity;

  DealBuyOrdersCallback(DealActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(BaseResponse resp) {
    super.onSuccess(resp);
    activity.buyOrders = (OrderListResp) resp;
    activity.showOrders(activity.buyOrders);
    activity.loadAccountInfo();
  }

  @Override public void onFailure(String errorCode, String errorMsg) {
    super.onFailure(errorCode, errorMsg);
    activity.loadAccountInfo();
  }
}
