package com.braviza.finance.activity.deal;

import android.view.View;

/**
 * The refresh icon of the express buy screen: spins the icon and reloads the
 * rate and the order list, whose callback stops the spin and reloads the balance.
 */
class BuyRefreshListener implements View.OnClickListener {
  final BuyExpressActivity activity;

  BuyRefreshListener(BuyExpressActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // BuyOrderListCallback stops this spin, not the rate load.
    activity.actionBar.startRightAnimation();
    activity.loadRate();
    activity.loadOrderList();
  }
}
