package com.braviza.finance.activity.deal;

import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.util.DialogUtils;

/**
 * Same as ClearOnSuccessCallback, but reloads with false as the first argument.
 */
class ClearOnFailureCallback extends ResultCallback {
  final DealActivity activity;

  ClearOnFailureCallback(DealActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(BaseResponse resp) {
    super.onSuccess(resp);
    activity.unitPriceInput.setText("");
    activity.countInput.setText("");
    // false picks the list the sell tab loads.
    activity.loadOrders(false, true);
    DialogUtils.showToast(activity, resp.msg);
  }
}
