/*
 * Back-button handler for the help list screen; each click finishes the HelpListActivity it holds.
 */
package com.braviza.finance.activity.setting;

import android.view.View;

class HelpListBackListener implements View.OnClickListener {

    final HelpListActivity activity;

    HelpListBackListener(HelpListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
