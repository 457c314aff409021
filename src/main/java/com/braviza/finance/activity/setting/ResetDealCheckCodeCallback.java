/*
 * Bridges CountdownUtil's resend event to the reset screen: each onResend asks the activity to
 * request a new verification code.
 */
package com.braviza.finance.activity.setting;

import com.braviza.finance.util.CountdownUtil;

class ResetDealCheckCodeCallback implements CountdownUtil.ResendListener {

    final ResetDealActivity activity;

    ResetDealCheckCodeCallback(ResetDealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResend() {
        activity.requestCheckCode(activity);
    }
}
