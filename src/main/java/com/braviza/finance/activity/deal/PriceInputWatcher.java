package com.braviza.finance.activity.deal;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.braviza.finance.util.NumberUtils;

/**
 * Limits the unit price to 2 decimals, since it is sent in fen, and refreshes the total.
 */
class PriceInputWatcher implements TextWatcher {
  final DealActivity activity;

  PriceInputWatcher(DealActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  /**
   * Runs on every edit, including the one caused by the setText below; that second pass finds
   * nothing to cut and stops.
   */
  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    String truncated = NumberUtils.truncateDecimal(s.toString(), 2);
    // Rewrites the text only when truncation changed it, so setText does not loop back endlessly.
    if (!TextUtils.equals(truncated, s.toString())) {
      activity.unitPriceInput.setText(truncated);
      // Moves the cursor to the end, because rewriting the text would otherwise move it away from
      // where the user was typing.
      activity.unitPriceInput.setSelection(truncated.length());
    }
  }

  @Override public void afterTextChanged(Editable s) {
    // Runs after every edit, including the rewrite above, so the total always follows the
    // truncated price.
    activity.updateTotalPrice();
  }
}
