/*
 * Validates the register form and submits it. Phone, password, password length and verification
 * code are checked in that order, and each failure shows a toast and stops. Type 1 sends a reset
 * request with ResetCallback, and any other type sends a registration with RegisterCallback; both
 * finish the screen with RESULT_OK on success.
 */
package com.braviza.finance.activity.account;

import android.text.TextUtils;
import android.view.View;

import com.braviza.finance.R;
import com.braviza.finance.api.AccountApi;
import com.braviza.finance.util.DialogUtils;

class RegisterSubmitListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSubmitListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            DialogUtils.showToastRes(activity, R.string.login_reg_phone_empty);
            return;
        }
        String password = activity.passwordEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
            DialogUtils.showToastRes(activity, R.string.login_reg_password_empty);
            return;
        }

        // The password needs at least 8 characters: a 7-character password stops here, before the
        // code field is read.
        if (password.length() < 8) {
            DialogUtils.showToastRes(activity, R.string.setting_login_password_length);
            return;
        }

        String checkCode = activity.checkCodeEdit.getText().toString();
        if (TextUtils.isEmpty(checkCode)) {
            DialogUtils.showToastRes(activity, R.string.login_reg_check_code_empty);
            return;
        }

        // The type is fixed in setupViews, so this matches the SMS flow that sendCode chose.
        if (activity.type == 1) {
            AccountApi.resetByMobile(activity, phone, checkCode, password, new ResetCallback(this));
        } else {
            AccountApi.registerByMobile(activity, phone, checkCode, password, new RegisterCallback(this));
        }

    }

}
