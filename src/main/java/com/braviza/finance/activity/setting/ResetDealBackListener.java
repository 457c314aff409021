/*
 * Back-button handler for the reset screen; it calls reset on the activity's CountdownUtil and
 * then finishes the screen.
 */
package com.braviza.finance.activity.setting;

import android.view.View;

class ResetDealBackListener implements View.OnClickListener {

    final ResetDealActivity activity;

    ResetDealBackListener(ResetDealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkCodeSender.reset();
        activity.finish();
    }
}
