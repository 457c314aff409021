package com.braviza.finance.activity.deal;

import android.view.View;

/**
 * The next button of the buy success screen closes it and returns to the express buy form.
 */
class BuySuccCloseListener implements View.OnClickListener {
  final BuySuccActivity activity;

  BuySuccCloseListener(BuySuccActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // Does the same as the back button: it finishes this screen.
    activity.finish();
  }
}
