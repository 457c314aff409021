package com.braviza.finance.activity.deal;

import android.content.Intent;

import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.data.response.BaseResponse;

/**
 * After the express buy succeeds, opens the success screen, clears the form and reloads the order
 * list, whose callback reloads the balance.
 */
class BuyResultCallback extends ResultCallback {
  final BuyExpressActivity activity;

  BuyResultCallback(BuyExpressActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(BaseResponse resp) {
    super.onSuccess(resp);
    activity.startActivity(new Intent(activity, BuySuccActivity.class));
    // Empties the form for the next buy; clearing moneyInput also fires BuyAmountWatcher, which
    // refreshes the converted number.
    activity.moneyInput.setText("");
    activity.passwordInput.setText("");
    activity.loadOrderList();
  }
}
