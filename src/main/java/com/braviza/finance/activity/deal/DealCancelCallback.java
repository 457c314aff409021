package com.braviza.finance.activity.deal;

import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.data.response.BaseResponse;

/**
 * Once the cancel request succeeds, greys the order's row and reloads the balance it released.
 */
class DealCancelCallback extends ResultCallback {
  final DealCancelConfirmListener parent;

  DealCancelCallback(DealCancelConfirmListener parent) {
    this.parent = parent;
  }

  @Override public void onSuccess(BaseResponse resp) {
    super.onSuccess(resp);
    // Nothing here runs on failure, so the row keeps its cancel action.
    parent.activity.cancelOrder(parent.cancelCell);
    // 撤单释放了冻结的资金，重新读取余额作为买卖上限
    parent.activity.loadAccountInfo();
  }
}
