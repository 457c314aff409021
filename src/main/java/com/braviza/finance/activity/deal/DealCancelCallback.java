package com.braviza.finance.activity.deal;

import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.data.response.BaseResponse;

/**
 * Once the cancel request succeeds, greys the order's row.
 */
class DealCancelCallback extends ResultCallback {
  final DealCancelConfirmListener parent;

  DealCancelCallback(DealCancelConfirmListener parent) {
    this.parent = parent;
  }

  @Override public void onSuccess2(BaseResponse resp) {
    super.onSuccess2(resp);
    parent.activity.cancelOrder(parent.cancelCell);
  }
}
