/*
 * Back button of the register screen: resets the code countdown before finishing, leaving the
 * cancelled result set in setupViews.
 */
package com.braviza.finance.activity.account;

import android.view.View;

class RegisterBackListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterBackListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.codeTimer.reset();
        activity.finish();
    }

}
