/*
 * Handles the sell order list response: keeps it in the screen's sellOrders field, renders it and
 * then loads account info.
 */
package com.braviza.finance.activity.deal;

import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.tx.OrderListResp;

/**
 * Same flow as DealBuyOrdersCallback, but stores the list in sellOrders.
 */
class DealSellOrdersCallback extends ResultCallback {
  final DealActivity activity;

  DealSellOrdersCallback(DealActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(BaseResponse resp) {
    super.onSuccess(resp);
    activity.sellOrders = (OrderListResp) resp;
    activity.showOrders(activity.sellOrders);
    activity.loadAccountInfo();
  }

  @Override public void onFailure(String errorCode, String errorMsg) {
    super.onFailure(errorCode, errorMsg);
    // Account info is still loaded on failure, so a failed order request does not stop the account
    // data from being refreshed.
    activity.loadAccountInfo();
  }
}
