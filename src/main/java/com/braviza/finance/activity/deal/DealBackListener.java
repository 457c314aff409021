package com.braviza.finance.activity.deal;

import android.view.View;

import com.braviza.finance.base.BaseActivity;

/**
 * Back button of the deal and order list screens; it just closes the screen.
 */
class DealBackListener implements View.OnClickListener {
  final BaseActivity activity;

  DealBackListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // Takes any BaseActivity, so one class serves both screens.
    activity.finish();
  }
}
