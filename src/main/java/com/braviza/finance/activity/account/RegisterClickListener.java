/*
 * Opens the register screen in register mode from login. It is started for a result with request
 * code 100, so a successful registration also closes login.
 */
package com.braviza.finance.activity.account;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("type", 0);
        activity.startActivityForResult(intent, 100);
    }

}
