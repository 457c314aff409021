/*
 * On back, resets the check-code countdown helper first and then finishes the business pay screen.
 */
package com.braviza.finance.activity.pay;

import android.view.View;

class BusinessPayBackListener implements View.OnClickListener {
  final BusinessPayActivity activity;

  BusinessPayBackListener(BusinessPayActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.verifyCodeTimer.reset();
    activity.finish();
  }
}
