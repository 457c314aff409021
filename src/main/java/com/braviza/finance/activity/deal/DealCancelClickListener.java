package com.braviza.finance.activity.deal;

import android.view.View;

import com.braviza.finance.data.response.tx.OrderListResp;

/**
 * Shared by every cancel cell; the order sits in the cell's tag, and only a cancellable one asks
 * for confirmation.
 */
class DealCancelClickListener implements View.OnClickListener {
  final DealActivity activity;

  DealCancelClickListener(DealActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // The tag is set when the row is built; a view with no tag fails with NullPointerException on
    // the next line.
    OrderListResp.Order order = (OrderListResp.Order) v.getTag();
    if (order.can_cancel) {
      activity.showCancelDialog(activity, v, order);
    }
  }
}
