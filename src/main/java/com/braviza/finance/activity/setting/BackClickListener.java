/*
 * Ends the settings screen on click by calling finish() on the SettingActivity passed to the
 * constructor.
 */
package com.braviza.finance.activity.setting;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final SettingActivity activity;

    BackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
