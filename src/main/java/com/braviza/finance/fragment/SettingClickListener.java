/*
 * Opens SettingActivity from the left action-bar text on PropertyFragment. That text is set once
 * in bindListeners, so it is available whether or not the user is logged in.
 */
package com.braviza.finance.fragment;

import android.content.Intent;
import android.view.View;

import com.braviza.finance.activity.setting.SettingActivity;

class SettingClickListener implements View.OnClickListener {
    final PropertyFragment fragment;

    SettingClickListener(PropertyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SettingActivity.class);
        fragment.startActivity(intent);
    }
}
