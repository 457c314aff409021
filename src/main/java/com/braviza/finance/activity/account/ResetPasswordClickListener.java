/*
 * Opens the shared register screen in reset mode (type 1) from login. It is started for a result
 * with request code 101, so a successful reset also closes login.
 */
package com.braviza.finance.activity.account;

import android.content.Intent;
import android.view.View;

class ResetPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ResetPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("type", 1);
        activity.startActivityForResult(intent, 101);
    }
}
