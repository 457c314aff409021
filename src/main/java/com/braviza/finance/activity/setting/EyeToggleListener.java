/*
 * Toggles whether the original deal-password field masks its digits, keeping the current state as
 * a Boolean tag on the clicked view.
 */
package com.braviza.finance.activity.setting;

import android.text.InputType;
import android.view.View;

class EyeToggleListener implements View.OnClickListener {

    final DealPasswordActivity activity;

    EyeToggleListener(DealPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag starts as true, so the first click gives hidden=false and shows the digits, and
        // the second gives true and masks them again.
        boolean hidden = !(Boolean) v.getTag();
        if (hidden) {
            activity.originalPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        } else {
            activity.originalPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        v.setTag(hidden);
    }
}
