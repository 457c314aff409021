/*
 * After a sell order succeeds, empties the price and count inputs and toasts the server message.
 * The false first argument matches what RefreshClickListener passes when the buy tab is unchecked.
 */
package com.braviza.finance.activity.deal;

import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.util.DialogUtils;

/**
 * Same as DealBuyCallback, but reloads with false as the first argument.
 */
class DealSellCallback extends ResultCallback {
  final DealActivity activity;

  DealSellCallback(DealActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(BaseResponse resp) {
    super.onSuccess(resp);
    activity.unitPriceInput.setText("");
    activity.countInput.setText("");
    activity.loadOrders(false, true);
    DialogUtils.showToast(activity, resp.msg);
  }
}
