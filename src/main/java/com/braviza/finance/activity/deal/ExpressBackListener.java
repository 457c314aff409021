package com.braviza.finance.activity.deal;

import android.view.View;

/**
 * Back button of the express order log; it just closes the screen.
 */
class ExpressBackListener implements View.OnClickListener {
  final ExpressOrderListActivity activity;

  ExpressBackListener(ExpressOrderListActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // Only finishes, returning to the express buy screen that opened it.
    activity.finish();
  }
}
