/*
 * Closes the login screen when the action bar's left button is pressed, with no result set and no
 * other cleanup.
 */
package com.braviza.finance.activity.account;

import android.view.View;

class LoginBackListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginBackListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
