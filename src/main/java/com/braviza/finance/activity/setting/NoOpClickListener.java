/*
 * Click handler that ignores every click; the stored activity reference is never read.
 */
package com.braviza.finance.activity.setting;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final SettingActivity activity;

    NoOpClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Do nothing
    }
}
