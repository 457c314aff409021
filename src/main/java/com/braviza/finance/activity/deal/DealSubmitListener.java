/*
 * Reads the buy tab's checked state once and uses it twice: to pick the toast text for an empty
 * field and to route to buy or sell. Fields are checked in the order price, count, password, and
 * the first empty one ends the click.
 */
package com.braviza.finance.activity.deal;

import android.text.TextUtils;
import android.view.View;

import com.braviza.finance.R;
import com.braviza.finance.util.DialogUtils;

/**
 * Checks price, count and password, then places a buy or sell order for the checked tab.
 */
class DealSubmitListener implements View.OnClickListener {
  final DealActivity activity;

  DealSubmitListener(DealActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    boolean isBuy = activity.buyTab.isChecked();
    String price = activity.unitPriceInput.getText().toString();
    if (TextUtils.isEmpty(price)) {
      DialogUtils.showToastRes(activity,
          isBuy ? R.string.deal_buy_unit_price_hint : R.string.deal_sell_unit_price_hint);
      return;
    }
    String count = activity.countInput.getText().toString();
    if (TextUtils.isEmpty(count)) {
      DialogUtils.showToastRes(activity,
          isBuy ? R.string.deal_buy_count_hint : R.string.deal_sell_count_hint);
      return;
    }
    String password = activity.passwordInput.getText().toString();
    if (TextUtils.isEmpty(password)) {
      DialogUtils.showToastRes(activity, R.string.deal_password_empty);
      return;
    }

    // The keyboard is hidden only after every check has passed, so a failed check leaves it open
    // for more typing.
    activity.hideKeyboard();
    if (isBuy) {
      activity.buy(count, price, password);
    } else {
      activity.sell(count, price, password);
    }
  }
}
