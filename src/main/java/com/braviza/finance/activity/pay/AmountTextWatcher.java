/*
 * Keeps the business-pay amount field to at most two decimal places and refreshes the converted
 * SAK amount after every edit.
 */
package com.braviza.finance.activity.pay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.braviza.finance.util.NumberUtils;

class AmountTextWatcher implements TextWatcher {
  final BusinessPayActivity activity;

  AmountTextWatcher(BusinessPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    String truncated = NumberUtils.truncateDecimal(s.toString(), 2);
    // Rewrites the field only when truncation changed the text, because setText fires this watcher
    // again. The cursor is then moved to the end.
    if (!TextUtils.equals(truncated, s.toString())) {
      activity.rmbInput.setText(truncated);
      activity.rmbInput.setSelection(truncated.length());
    }
  }

  @Override public void afterTextChanged(Editable s) {
    activity.updateSakAmount();
  }
}
