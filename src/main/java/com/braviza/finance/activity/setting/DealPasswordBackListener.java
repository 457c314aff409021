/*
 * Back-button handler for the deal-password screen; finishing here keeps the RESULT_CANCELED
 * result set in initData.
 */
package com.braviza.finance.activity.setting;

import android.view.View;

class DealPasswordBackListener implements View.OnClickListener {

    final DealPasswordActivity activity;

    DealPasswordBackListener(DealPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
