/*
 * Validates the business pay form. If it passes, hides the keyboard and shows a password popup
 * whose callback receives the RMB amount and the check code.
 */
package com.braviza.finance.activity.pay;

import android.text.TextUtils;
import android.view.View;

import com.braviza.finance.R;
import com.braviza.finance.util.DialogUtils;
import com.braviza.finance.view.PasswordPopupWindow;

class SubmitClickListener implements View.OnClickListener {
  final BusinessPayActivity activity;

  SubmitClickListener(BusinessPayActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    String rmb = activity.rmbInput.getText().toString();
    if (TextUtils.isEmpty(rmb)) {
      DialogUtils.showToastRes(activity, R.string.pay_rmb_empty);
      return;
    }
    String checkCodeValue = activity.checkCodeInput.getText().toString();
    // A check code is required only when the account is empty or not all digits, the same case in
    // which the code row is shown. Otherwise an empty code passes through.
    if ((TextUtils.isEmpty(activity.account) || !TextUtils.isDigitsOnly(activity.account))
        && TextUtils.isEmpty(checkCodeValue)) {
      DialogUtils.showToastRes(activity, R.string.deal_check_code_empty);
      return;
    }

    activity.hideKeyboard();
    PasswordPopupWindow passwordPopupWindow =
        new PasswordPopupWindow(activity, new PasswordInputCallback(this, rmb, checkCodeValue));
    passwordPopupWindow.show();
  }
}
