/*
 * Confirm handler on PhonePayActivity. It checks the amount and, when needed, the check code, then
 * hides the keyboard and opens the password popup. The values read now are handed to
 * PhonePayPasswordCallback, which sends the transfer once a password is entered.
 */
package com.braviza.finance.activity.pay;

import android.text.TextUtils;
import android.view.View;

import com.braviza.finance.R;
import com.braviza.finance.util.DialogUtils;
import com.braviza.finance.view.PasswordPopupWindow;

class PhonePayConfirmListener implements View.OnClickListener {

    final PhonePayActivity activity;

    PhonePayConfirmListener(PhonePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String count = activity.countInput.getText().toString();
        // An amount is required.
        if (TextUtils.isEmpty(count)) {
            DialogUtils.showToastRes(activity, R.string.pay_sak_count_empty);
            return;
        }
        String checkCode = activity.checkCodeInput.getText().toString();
        // the check code may stay empty only when the account is all digits
        if ((TextUtils.isEmpty(activity.account) || !TextUtils.isDigitsOnly(activity.account))
                && TextUtils.isEmpty(checkCode)) {
            DialogUtils.showToastRes(activity, R.string.deal_check_code_empty);
            return;
        }
        activity.hideKeyboard();
        // count and checkCode are captured at this moment, so edits made after the popup opens are
        // not sent.
        PasswordPopupWindow window = new PasswordPopupWindow(activity, new PhonePayPasswordCallback(this, count, checkCode));
        window.show();
    }
}
