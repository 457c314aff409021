/*
 * Validates the reset deal password form field by field and, only when every check passes, sends
 * the four values to CardPayApi.resetDealPassword with a ResetDealCallback.
 */
package com.braviza.finance.activity.setting;

import android.text.TextUtils;
import android.view.View;

import com.braviza.finance.R;
import com.braviza.finance.api.CardPayApi;
import com.braviza.finance.util.DialogUtils;

class ResetDealClickListener implements View.OnClickListener {

    final ResetDealActivity activity;

    ResetDealClickListener(ResetDealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // idCardNo
        final String idCardNo = activity.idCardNoInput.getText().toString();
        // Checks run in form order, and the first failure shows its toast and returns, so at most
        // one message appears per click.
        if (TextUtils.isEmpty(idCardNo)) {
            DialogUtils.showToastRes(activity, R.string.bind_owner_id_empty);
            return;
        }
        // realName
        final String realName = activity.nameInput.getText().toString();
        if (TextUtils.isEmpty(realName)) {
            DialogUtils.showToastRes(activity, R.string.auth_real_name_empty);
            return;
        }
        // newPsw
        final String newPsw = activity.dealPasswordView.getText().toString();
        if (TextUtils.isEmpty(newPsw)) {
            DialogUtils.showToastRes(activity, R.string.deal_password_new_empty);
            return;
        }
        // Only non-empty text gets here; the length must be exactly 6, so "12345" and "1234567"
        // both fail.
        if (newPsw.length() != 6) {
            DialogUtils.showToastRes(activity, R.string.setting_new_deal_password_length);
            return;
        }
        // code
        final String code = activity.checkCodeInput.getText().toString();
        // TextUtils.isEmpty only catches zero-length text, so whitespace-only input passes these
        // checks as typed.
        if (TextUtils.isEmpty(code)) {
            DialogUtils.showToastRes(activity, R.string.login_reg_check_code_empty);
            return;
        }
        // api
        CardPayApi.resetDealPassword(activity, idCardNo, realName, newPsw, code,
                new ResetDealCallback(this));
    }
}
