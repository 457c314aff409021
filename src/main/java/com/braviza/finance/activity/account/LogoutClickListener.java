/*
 * Confirm action of the kick-out prompt: dismisses the dialog, sends the logout broadcast so that
 * only receivers holding the given permission get it, then finishes the kick-out screen.
 */
package com.braviza.finance.activity.account;

import android.content.Intent;
import android.view.View;

import com.braviza.finance.view.PromptDialog;

class LogoutClickListener implements View.OnClickListener {
    final KickOutActivity activity;
    final PromptDialog dialog;

    LogoutClickListener(KickOutActivity activity, PromptDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        Intent intent = new Intent("com.braviza.finance.logout");
        activity.sendBroadcast(intent, "com.braviza.finance.permission.ACTION");
        activity.finish();
    }

}
