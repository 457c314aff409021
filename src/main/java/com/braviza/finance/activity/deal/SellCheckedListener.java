/*
 * Puts the deal screen into sell mode when this toggle becomes checked. The uncheck event is
 * ignored, so only the newly selected tab acts.
 */
package com.braviza.finance.activity.deal;

import android.widget.CompoundButton;

class SellCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final DealActivity activity;

  SellCheckedListener(DealActivity activity) {
    this.activity = activity;
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      activity.switchMode(false);
    }
  }
}
