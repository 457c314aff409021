/*
 * Click handler for the upgrade row in settings; each click calls UpdateUtils.forceUpdate with the
 * SettingActivity as context.
 */
package com.braviza.finance.activity.setting;

import android.view.View;

import com.braviza.finance.util.UpdateUtils;

//设置-升级
class UpgradeListener implements View.OnClickListener {

    final SettingActivity activity;

    UpgradeListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UpdateUtils.forceUpdate(activity);
    }
}
