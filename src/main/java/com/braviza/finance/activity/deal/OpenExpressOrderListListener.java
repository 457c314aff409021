/*
 * Starts ExpressOrderListActivity with a plain startActivity call, passing no extras and expecting
 * no result back, unlike OpenOrderListListener.
 */
package com.braviza.finance.activity.deal;

import android.content.Intent;
import android.view.View;

/**
 * Opens the full express order log.
 */
class OpenExpressOrderListListener implements View.OnClickListener {
  final BuyExpressActivity activity;

  OpenExpressOrderListListener(BuyExpressActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    Intent intent = new Intent(activity, ExpressOrderListActivity.class);
    activity.startActivity(intent);
  }
}
