/*
 * Validates the express buy form in a fixed order, money before password. A toast is shown for the
 * first empty field and the click stops there. Only when both are filled is the keyboard hidden
 * and the raw strings passed to submitBuy.
 */
package com.braviza.finance.activity.deal;

import android.text.TextUtils;
import android.view.View;

import com.braviza.finance.R;
import com.braviza.finance.util.DialogUtils;

/**
 * Checks the money and the password, then places the express buy.
 */
class BuyMoneyClickListener implements View.OnClickListener {
  final BuyExpressActivity activity;

  BuyMoneyClickListener(BuyExpressActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    String money = activity.moneyInput.getText().toString();
    if (TextUtils.isEmpty(money)) {
      DialogUtils.showToastRes(activity, R.string.deal_buy_money_empty);
      return;
    }
    String password = activity.passwordInput.getText().toString();
    if (TextUtils.isEmpty(password)) {
      DialogUtils.showToastRes(activity, R.string.deal_password_empty);
      return;
    }

    activity.hideKeyboard();
    activity.submitBuy(money, password);
  }
}
