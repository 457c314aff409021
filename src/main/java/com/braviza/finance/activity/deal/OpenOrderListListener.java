package com.braviza.finance.activity.deal;

import android.content.Intent;
import android.view.View;

/**
 * Opens the full order list of the checked tab; onActivityResult reloads the tab when an order
 * was cancelled there.
 */
class OpenOrderListListener implements View.OnClickListener {
  final DealActivity activity;

  OpenOrderListListener(DealActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    Intent intent = new Intent(activity, OrderListActivity.class);
    // OrderListActivity reads isBuy to pick buy or sell orders and the title.
    intent.putExtra("isBuy", activity.buyTab.isChecked());
    // Request code 1; OrderListActivity sets RESULT_OK after a cancel.
    activity.startActivityForResult(intent, 1);
  }
}
