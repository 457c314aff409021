/*
 * Back-button handler for the help detail screen; each click finishes the HelpDetailActivity it
 * holds.
 */
package com.braviza.finance.activity.setting;

import android.view.View;

class HelpDetailBackListener implements View.OnClickListener {

    final HelpDetailActivity activity;

    HelpDetailBackListener(HelpDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
