/*
 * Back button handler for PayAccountActivity. It only finishes the activity.
 */
package com.braviza.finance.activity.pay;

import android.view.View;

class PayAccountBackListener implements View.OnClickListener {

    final PayAccountActivity activity;

    PayAccountBackListener(PayAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
