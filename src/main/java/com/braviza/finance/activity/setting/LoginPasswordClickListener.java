/*
 * Opens RegisterActivity from settings with the extra "type" set to 1, using plain startActivity,
 * so no result comes back to the settings screen.
 */
package com.braviza.finance.activity.setting;

import android.content.Intent;
import android.view.View;

import com.braviza.finance.activity.account.RegisterActivity;

class LoginPasswordClickListener implements View.OnClickListener {

    final SettingActivity activity;

    LoginPasswordClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent registerIntent = new Intent(activity, RegisterActivity.class);
        registerIntent.putExtra("type", 1);
        activity.startActivity(registerIntent);
    }
}
