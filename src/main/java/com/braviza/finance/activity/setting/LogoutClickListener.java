/*
 * Asks for confirmation before logging out: a click builds a PromptDialog with localized text and
 * two buttons, each wired to its own listener.
 */
package com.braviza.finance.activity.setting;

import android.view.View;

import com.braviza.finance.R;
import com.braviza.finance.view.PromptDialog;

class LogoutClickListener implements View.OnClickListener {

    final SettingActivity activity;

    LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PromptDialog dialog = new PromptDialog(activity);
        dialog.setContent(activity.getString(R.string.setting_logout_query));
        dialog.setCancelText(activity.getString(R.string.cancel));
        // The cancel listener only closes the dialog and keeps the session.
        dialog.setCancelListener(new LogoutCancelListener(this, dialog));
        dialog.setSureText(activity.getString(R.string.ok));
        // The confirm listener gets both this listener, to reach the activity, and the dialog,
        // which it must dismiss itself.
        dialog.setSureListener(new LogoutConfirmListener(this, dialog));
        dialog.show();
    }
}
