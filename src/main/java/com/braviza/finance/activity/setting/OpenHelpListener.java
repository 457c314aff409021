/*
 * Click handler for the help row in settings. It opens WebShowActivity with a fixed help page
 * address under the url extra, rather than the local HelpListActivity.
 */
package com.braviza.finance.activity.setting;

import android.content.Intent;
import android.view.View;

import com.braviza.finance.activity.WebShowActivity;

//设置-打开-帮助
class OpenHelpListener implements View.OnClickListener{

    final SettingActivity activity;

    OpenHelpListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebShowActivity.class);
        intent.putExtra("url", "http://lc.appsite.example/content/help.do");
        activity.startActivity(intent);
    }
}
