package com.braviza.finance.activity.setting;

import android.view.View;

import com.braviza.finance.data.response.account.AccountResp;

/**
 * Clears the stored account first and only then closes settings, so the next screen sees the user
 * as logged out.
 */
class LogoutConfirmListener implements View.OnClickListener {

    final LogoutClickListener parentListener;

    LogoutConfirmListener(LogoutClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(View view) {
        AccountResp.logout(parentListener.activity);
        parentListener.activity.finish();
    }
}
