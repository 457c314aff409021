/*
 * Submit handler for AuthActivity that checks real name, credential number and deal password in
 * that order. The first empty one stops the chain with its own toast. Only when all three hold
 * text does it call CardPayApi.createUserAccount with an AuthResultCallback.
 */
package com.braviza.finance.activity.profile;

import android.text.TextUtils;
import android.view.View;

import com.braviza.finance.R;
import com.braviza.finance.api.CardPayApi;
import com.braviza.finance.util.DialogUtils;

class AuthSubmitListener implements View.OnClickListener {

    final AuthActivity activity;

    AuthSubmitListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each later field is read only after the earlier ones pass, so with an empty name neither
        // the credential number nor the password is read.
        String realName = activity.realNameInput.getText().toString();
        if (TextUtils.isEmpty(realName)) {
            DialogUtils.showToastRes(activity, R.string.auth_real_name_empty);
        } else {
            String credNumber = activity.credNumberInput.getText().toString();
            if (TextUtils.isEmpty(credNumber)) {
                DialogUtils.showToastRes(activity, R.string.auth_cred_number_empty);
            } else {
                String dealPassword = activity.dealPasswordInput.getText().toString();
                if (TextUtils.isEmpty(dealPassword)) {
                    DialogUtils.showToastRes(activity, R.string.auth_deal_password_empty);
                } else {
                    // Values are sent as typed, without trimming; TextUtils.isEmpty only rejects
                    // null or zero length, so text made of spaces passes.
                    CardPayApi.createUserAccount(activity, realName, credNumber, dealPassword, new AuthResultCallback(this));
                }
            }
        }
    }
}
