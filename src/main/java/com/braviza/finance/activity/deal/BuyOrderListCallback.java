/*
 * Casts the response to OrderListResp without checking, so it must only serve order list requests.
 * The balance request goes out only after the list answers, whatever the result, and both branches
 * stop the refresh icon's spin.
 */
package com.braviza.finance.activity.deal;

import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.tx.OrderListResp;

/**
 * Shows the express orders, stops the refresh spin and then loads the balance, on failure too.
 */
class BuyOrderListCallback extends ResultCallback {
  final BuyExpressActivity activity;

  BuyOrderListCallback(BuyExpressActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(BaseResponse resp) {
    super.onSuccess(resp);
    activity.actionBar.stopRightAnimation();
    activity.showOrders((OrderListResp) resp);
    activity.loadBalance();
  }

  @Override public void onFailure(String errorCode, String errorMsg) {
    super.onFailure(errorCode, errorMsg);
    activity.actionBar.stopRightAnimation();
    activity.loadBalance();
  }
}
