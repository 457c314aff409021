/*
 * Submits a login when the login button is pressed. It reads phone and password from the activity
 * and stops with a toast at the first empty field. Otherwise it calls AccountApi.loginByMobile
 * with a LoginCallback, which closes the screen on success.
 */
package com.braviza.finance.activity.account;

import android.text.TextUtils;
import android.view.View;

import com.braviza.finance.R;
import com.braviza.finance.api.AccountApi;
import com.braviza.finance.util.DialogUtils;

class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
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

        AccountApi.loginByMobile(activity, phone, password, true, new LoginCallback(this));
    }

}
