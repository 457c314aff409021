package com.braviza.finance.activity.deal;

import android.view.View;

/**
 * Back button of the express buy screen; it just closes the screen.
 */
class BuyExpressBackListener implements View.OnClickListener {
  final BuyExpressActivity activity;

  BuyExpressBackListener(BuyExpressActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // Only finishes; nothing on the form is kept or confirmed first.
    activity.finish();
  }
}
