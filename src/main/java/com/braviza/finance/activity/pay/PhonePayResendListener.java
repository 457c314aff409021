/*
 * Called by the CountdownUtil resend control on PhonePayActivity. It requests a new verification
 * code for the mobile number of the cached account, and sends nothing when no account is cached or
 * the account is empty.
 */
package com.braviza.finance.activity.pay;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.util.CountdownUtil;

class PhonePayResendListener implements CountdownUtil.ResendListener {

    final PhonePayActivity activity;

    PhonePayResendListener(PhonePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResend() {
        AccountResp acc= BaseResponse.load(activity, AccountResp.class);
        if (acc != null && !acc.isEmpty()) {
            // The code goes to the logged-in user's own mobile, not to the transfer target
            // account.
            activity.sendCode(activity, acc.getMobile());
        }
    }
}
