/*
 * Validates the deal-password form and submits it. The original password is checked first, then
 * the new one, and only when both are exactly six characters does it call
 * CardPayApi.modifyDealPassword. ChangeDealResponseCallback handles a successful result.
 */
package com.braviza.finance.activity.setting;

import android.text.TextUtils;
import android.view.View;

import com.braviza.finance.R;
import com.braviza.finance.api.CardPayApi;
import com.braviza.finance.util.DialogUtils;

class SubmitDealListener implements View.OnClickListener {

    final DealPasswordActivity activity;

    SubmitDealListener(DealPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String originalDealPassword = activity.originalPassword.getText().toString();
        // Each failure shows one toast and stops. For example, an original password of 5
        // characters reports the original-length message without looking at the new password.
        if (TextUtils.isEmpty(originalDealPassword)) {
            DialogUtils.showToastRes(activity, R.string.deal_password_original_empty);
        } else if (originalDealPassword.length() != 6) {
            DialogUtils.showToastRes(activity, R.string.setting_original_deal_password_length);
        } else {
            String dealPassword = activity.newPassword.getText().toString();
            if (TextUtils.isEmpty(dealPassword)) {
                DialogUtils.showToastRes(activity, R.string.deal_password_new_empty);
            } else if (dealPassword.length() != 6) {
                DialogUtils.showToastRes(activity, R.string.setting_new_deal_password_length);
            } else {
                // Passes this listener so the callback can reach the activity through its activity
                // field.
                CardPayApi.modifyDealPassword(activity, originalDealPassword, dealPassword, new ChangeDealResponseCallback(this));
            }
        }
    }
}
