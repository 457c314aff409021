/*
 * Puts the deal screen into buy mode when this toggle becomes checked. The uncheck event is
 * ignored, so only the newly selected tab acts.
 */
package com.braviza.finance.activity.deal;

import android.widget.CompoundButton;

class BuyCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final DealActivity activity;

  BuyCheckedListener(DealActivity activity) {
    this.activity = activity;
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      activity.switchMode(true);
    }
  }
}
