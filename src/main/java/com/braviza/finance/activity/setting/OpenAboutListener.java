/*
 * Click handler for the About row in settings; each click starts AboutActivity from the
 * SettingActivity it was built with.
 */
package com.braviza.finance.activity.setting;

import android.content.Intent;
import android.view.View;

//设置-打开-关于
class OpenAboutListener implements View.OnClickListener {

    final SettingActivity activity;

    OpenAboutListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }
}
