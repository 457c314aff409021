/*
 * Sends the user to the next missing verification step from a prompt dialog: after closing the
 * dialog it checks the given account data and opens at most one activity.
 */
package com.braviza.finance.api;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.braviza.finance.activity.profile.AddCardActivity;
import com.braviza.finance.activity.profile.AuthActivity;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.view.PromptDialog;

final class AuthPromptClickListener implements View.OnClickListener {

    final PromptDialog dialog;
    final AccountResp authResp;
    final Context context;

    AuthPromptClickListener(PromptDialog dialog, AccountResp authResp, Context context) {
        this.dialog = dialog;
        this.authResp = authResp;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        // Decide the next activity based on authentication data
        if (authResp.isNameAuthEmpty()) {
            // Start AuthActivity
            Intent authIntent = new Intent(context, AuthActivity.class);
            context.startActivity(authIntent);
        } else if (authResp.isBankEmpty()) {
            // Start AddCardActivity
            Intent addCardIntent = new Intent(context, AddCardActivity.class);
            context.startActivity(addCardIntent);
        }
    }
}
