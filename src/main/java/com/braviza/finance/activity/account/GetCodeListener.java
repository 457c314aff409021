/*
 * Handles the resend request from the verification-code countdown. It reads the register screen's
 * phone field and stops with a toast if the number is empty or is not exactly 11 characters long.
 * Otherwise it asks the activity to send the SMS.
 */
package com.braviza.finance.activity.account;

import android.text.TextUtils;

import com.braviza.finance.util.CountdownUtil;
import com.braviza.finance.util.DialogUtils;

class GetCodeListener implements CountdownUtil.ResendListener {
    final RegisterActivity activity;

    GetCodeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResend() {
        String phone = activity.phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            DialogUtils.showToast(activity, "请输入手机号码");
            return;
        }
        // Only the length is checked here: a 10-character entry stops, while any 11-character
        // entry goes on.
        if (phone.length() != 11) {
            DialogUtils.showToast(activity, "手机号码长度不正确");
            return;
        }

        // sendCode picks the register or the reset SMS request from the activity's type.
        activity.sendCode(activity, phone);
    }

}
