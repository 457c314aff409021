package com.braviza.finance.activity.deal;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.braviza.finance.util.NumberUtils;

/**
 * Limits the RMB input to 2 decimals and refreshes the SAK it converts to.
 */
class BuyAmountWatcher implements TextWatcher {
  final BuyExpressActivity activity;

  BuyAmountWatcher(BuyExpressActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    String truncated = NumberUtils.truncateDecimal(s.toString(), 2);
    // Rewrites the text only when truncation changed it, so setText does not loop back endlessly.
    if (!TextUtils.equals(truncated, s.toString())) {
      activity.moneyInput.setText(truncated);
      // setText leaves the cursor at the start, so it is moved back to the end.
      activity.moneyInput.setSelection(truncated.length());
    }
  }

  @Override public void afterTextChanged(Editable s) {
    // Runs after every change, the truncating setText included, so the converted number follows
    // the final text.
    activity.updateConvertedNumber();
  }
}
