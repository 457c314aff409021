/*
 * Exit handler for PhonePayActivity. It resets the verification-code countdown through
 * verifyCodeTimer.reset and then finishes the activity.
 */
package com.braviza.finance.activity.pay;

import android.view.View;

class PhonePayExitListener implements View.OnClickListener {

    final PhonePayActivity activity;

    PhonePayExitListener(PhonePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.verifyCodeTimer.reset();
        activity.finish();
    }
}
