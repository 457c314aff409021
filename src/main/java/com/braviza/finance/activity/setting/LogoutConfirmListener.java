/*
 * Completes a confirmed logout: it dismisses the dialog, calls AccountResp.logout on the settings
 * activity reached through the parent listener, then finishes that activity.
 */
package com.braviza.finance.activity.setting;

import android.view.View;

import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.view.PromptDialog;

class LogoutConfirmListener implements View.OnClickListener {

    final LogoutClickListener parentListener;
    final PromptDialog dialog;

    LogoutConfirmListener(LogoutClickListener parentListener, PromptDialog dialog) {
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before its activity finishes.
        dialog.dismiss();
        AccountResp.logout(parentListener.activity);
        parentListener.activity.finish();
    }
}
