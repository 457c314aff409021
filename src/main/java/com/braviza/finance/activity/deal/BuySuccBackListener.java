package com.braviza.finance.activity.deal;

import android.view.View;

/**
 * Back button of the buy success screen; it just closes the screen.
 */
class BuySuccBackListener implements View.OnClickListener {
  final BuySuccActivity activity;

  BuySuccBackListener(BuySuccActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // Only finishes, which returns to the screen below it.
    activity.finish();
  }
}
