/*
 * Toggles whether the login password is masked, using the eye icon's Boolean tag as its state.
 */
package com.braviza.finance.activity.account;

import android.text.InputType;
import android.view.View;

class LoginPasswordToggleListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginPasswordToggleListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The new state is the inverse of the tag. With TRUE set in setupViews, the first click
        // gives plain text and stores FALSE; the second click restores the password type and
        // stores TRUE.
        boolean masked = (Boolean) v.getTag() ? false : true;
        if (masked) {
            activity.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        v.setTag(masked);
    }

}
