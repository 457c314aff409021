/*
 * Runs only on a successful balance response and writes the result straight into the activity's
 * package-visible balanceLimit field.
 */
package com.braviza.finance.activity.deal;

import android.text.TextUtils;

import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.tx.BalanceResp;
import com.braviza.finance.util.NumberUtils;

/**
 * Stores the CNY balance on the express buy screen as its buy limit.
 */
class BalanceCallback extends ResultCallback {
  final BuyExpressActivity activity;

  BalanceCallback(BuyExpressActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(BaseResponse resp) {
    super.onSuccess(resp);

    String cnyBalance = ((BalanceResp) resp).getCnyBalance();
    if (!TextUtils.isEmpty(cnyBalance)) {
      activity.balanceLimit = NumberUtils.parseAmount(activity, cnyBalance);
    } else {
      // A null or empty CNY balance skips parsing and stores -1 instead.
      activity.balanceLimit = -1f;
    }
  }
}
