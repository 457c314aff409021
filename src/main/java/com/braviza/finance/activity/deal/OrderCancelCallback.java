package com.braviza.finance.activity.deal;

import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.data.response.BaseResponse;

/**
 * Once the cancel request succeeds, greys the order's row in the order list.
 */
class OrderCancelCallback extends ResultCallback {
  final OrderCancelConfirmListener parent;

  OrderCancelCallback(OrderCancelConfirmListener parent) {
    this.parent = parent;
  }

  @Override public void onSuccess(BaseResponse resp) {
    super.onSuccess(resp);
    // Unlike DealCancelCallback, only the row changes; OrderListActivity holds no balance to
    // reload.
    parent.activity.cancelOrder(parent.cancelCell);
  }
}
