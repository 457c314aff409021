package com.braviza.finance.activity.deal;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.braviza.finance.util.NumberUtils;

/**
 * Limits the SAK count to 4 decimals and refreshes the total.
 */
class CountInputWatcher implements TextWatcher {
  final DealActivity activity;

  CountInputWatcher(DealActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Four decimals here, against two for the RMB amount in BuyAmountWatcher.
    String truncated = NumberUtils.truncateDecimal(s.toString(), 4);
    // Rewrites the text only when truncation changed it, so setText does not loop back endlessly.
    if (!TextUtils.equals(truncated, s.toString())) {
      activity.countInput.setText(truncated);
      // Keeps the cursor at the end after the rewrite.
      activity.countInput.setSelection(truncated.length());
    }
  }

  @Override public void afterTextChanged(Editable s) {
    // Runs after every change, the truncating rewrite included, so the total follows the final
    // count.
    activity.updateTotalPrice();
  }
}
