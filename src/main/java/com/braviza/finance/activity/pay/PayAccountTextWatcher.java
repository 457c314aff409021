package com.braviza.finance.activity.pay;

import android.text.Editable;
import android.text.TextWatcher;

import com.braviza.finance.R;

/**
 * For payType 3, a changed mobile number drops the wallet address found for the old one, so Next
 * looks the address up again. Types 1 and 2 fill the account from the lookup and are left alone.
 */
class PayAccountTextWatcher implements TextWatcher {
  final PayAccountActivity activity;

  PayAccountTextWatcher(PayAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  /**
   * Fires on any change, even one that puts back the old number, so every edit requires a fresh
   * address lookup.
   */
  @Override public void afterTextChanged(Editable s) {
    if (activity.payType == 3) {
      activity.addressView.setText("");
      // Resets the button to its lookup label, shown while no address is held.
      activity.nextView.setText(R.string.pay_get_purse_address);
    }
  }
}
