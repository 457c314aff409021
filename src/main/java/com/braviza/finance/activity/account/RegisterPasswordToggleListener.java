/*
 * Works like the login masking toggle, but acts on the register screen's password field.
 */
package com.braviza.finance.activity.account;

import android.text.InputType;
import android.view.View;

class RegisterPasswordToggleListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterPasswordToggleListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Inverts the tag: TRUE from setupViews makes the first click show plain text and store
        // FALSE.
        boolean masked = (Boolean) v.getTag() ? false : true;
        if (masked) {
            activity.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        v.setTag(masked);
    }

}
