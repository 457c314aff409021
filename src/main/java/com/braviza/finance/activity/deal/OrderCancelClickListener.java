package com.braviza.finance.activity.deal;

import android.view.View;

import com.braviza.finance.data.response.tx.OrderListResp;

/**
 * Cancel cells of the order list; like DealCancelClickListener, only a cancellable order asks
 * for confirmation.
 */
class OrderCancelClickListener implements View.OnClickListener {
  final OrderListActivity activity;

  OrderCancelClickListener(OrderListActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // The tag comes from addOrderRow; "-" cells get this listener too, but their order has
    // can_cancel false.
    OrderListResp.Order order = (OrderListResp.Order) v.getTag();
    if (order.can_cancel) {
      activity.showCancelDialog(activity, v, order);
    }
  }
}
