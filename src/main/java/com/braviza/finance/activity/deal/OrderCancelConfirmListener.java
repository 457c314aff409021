/*
 * Keeps the dialog, the order and the tapped cell together so OrderCancelCallback can reach them
 * later. The request carries the order's opt_type and order_id, and on success the row is greyed
 * through OrderListActivity.cancelOrder. The prompt is dismissed before the request goes out.
 */
package com.braviza.finance.activity.deal;

import android.view.View;

import com.braviza.finance.api.TradeApi;
import com.braviza.finance.data.response.tx.OrderListResp;
import com.braviza.finance.view.PromptDialog;

/**
 * Confirm button of the order list's cancel prompt: dismisses it and sends the cancel request.
 */
class OrderCancelConfirmListener implements View.OnClickListener {
  final OrderListActivity activity;
  final PromptDialog dialog;
  final OrderListResp.Order order;
  final View cancelCell;

  OrderCancelConfirmListener(OrderListActivity activity, PromptDialog dialog,
      OrderListResp.Order order, View cancelCell) {
    this.activity = activity;
    this.dialog = dialog;
    this.order = order;
    this.cancelCell = cancelCell;
  }

  @Override public void onClick(View v) {
    dialog.dismiss();
    TradeApi.cancelOrder(activity, order.opt_type, order.order_id, new OrderCancelCallback(this));
  }
}
