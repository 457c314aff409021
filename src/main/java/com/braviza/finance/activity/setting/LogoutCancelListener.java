package com.braviza.finance.activity.setting;

import android.view.View;

import com.braviza.finance.view.PromptDialog;

/**
 * A listener for the logout cancel button that only closes the dialog, so the session is kept.
 */
class LogoutCancelListener implements View.OnClickListener {

    final LogoutClickListener parentListener;
    final PromptDialog dialog;

    LogoutCancelListener(LogoutClickListener parentListener, PromptDialog dialog) {
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
