/*
 * On a successful balance response, parses the CNY and SAK balance strings and stores them on the
 * deal screen as its buy and SAK limits.
 */
package com.braviza.finance.activity.deal;

import android.text.TextUtils;

import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.tx.BalanceResp;
import com.braviza.finance.util.NumberUtils;

class DealBalanceCallback extends ResultCallback {
  final DealActivity activity;

  DealBalanceCallback(DealActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(BaseResponse resp) {
    super.onSuccess(resp);

    BalanceResp response = (BalanceResp) resp;
    String cnyBalance = response.getCnyBalance();
    if (!TextUtils.isEmpty(cnyBalance)) {
      activity.buyLimit = NumberUtils.parseAmount(activity, cnyBalance);
    } else {
      // An empty or missing balance is recorded as -1 rather than 0, so a missing value stays
      // distinguishable from a real zero balance.
      activity.buyLimit = -1f;
    }
    String sakBalance = response.getSakBalance();
    if (!TextUtils.isEmpty(sakBalance)) {
      activity.sakLimit = NumberUtils.parseAmount(activity, sakBalance);
    } else {
      activity.sakLimit = -1f;
    }
  }
}
