/*
 * Shares the page counter with OrderListActivity and OrderListRefreshListener. Rows are cleared
 * only when the request was for page 1, and page grows by one after each success, so a pull up
 * after page 2 asks for page 3. A failure leaves page unchanged.
 */
package com.braviza.finance.activity.deal;

import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.tx.OrderListResp;

/**
 * Adds one page of buy or sell orders and moves the page counter forward.
 */
class OrderListPageCallback extends ResultCallback {
  final OrderListActivity activity;

  OrderListPageCallback(OrderListActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(BaseResponse resp) {
    super.onSuccess(resp);
    activity.refreshView.onRefreshComplete();
    if (activity.page == 1) {
      activity.clearOrderRows();
    }
    activity.showOrders((OrderListResp) resp);
    activity.page++;
  }

  @Override public void onFailure(String errorCode, String errorMsg) {
    super.onFailure(errorCode, errorMsg);
    activity.refreshView.onRefreshComplete();
  }
}
