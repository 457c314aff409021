/*
 * When the countdown asks for a resend, loads the stored account and sends the check code to its
 * mobile number. If there is no stored account, or it is empty, nothing is sent.
 */
package com.braviza.finance.activity.pay;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.util.CountdownUtil;

class BusinessPayResendListener implements CountdownUtil.ResendListener {
  final BusinessPayActivity activity;

  BusinessPayResendListener(BusinessPayActivity activity) {
    this.activity = activity;
  }

  @Override public void onResend() {
    AccountResp accountResp = BaseResponse.load(activity, AccountResp.class);
    if (accountResp != null && !accountResp.isEmpty()) {
      activity.sendCode(activity, accountResp.getMobile());
    }
  }
}
