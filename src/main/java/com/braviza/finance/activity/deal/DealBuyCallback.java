/*
 * After a buy order succeeds, clears the price and count fields, reloads the buy-side orders
 * (first argument true) and shows the server's message as a toast.
 */
package com.braviza.finance.activity.deal;

import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.util.DialogUtils;

class DealBuyCallback extends ResultCallback {
  final DealActivity activity;

  DealBuyCallback(DealActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(BaseResponse resp) {
    super.onSuccess(resp);
    activity.unitPriceInput.setText("");
    activity.countInput.setText("");
    activity.loadOrders(true, true);
    DialogUtils.showToast(activity, resp.msg);
  }
}
