package com.braviza.finance.activity.setting;

import android.view.View;

/**
 * A listener for the logout cancel button that does nothing on purpose, so the session is kept.
 */
class LogoutCancelListener implements View.OnClickListener {

    final LogoutClickListener parentListener;

    LogoutCancelListener(LogoutClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(View view) {
       // Do nothing
    }
}
