/*
 * Back button handler that finishes AuthActivity without setting a result, so the caller receives
 * RESULT_CANCELED.
 */
package com.braviza.finance.activity.profile;

import android.view.View;

class AuthBackListener implements View.OnClickListener {

    final AuthActivity activity;

    AuthBackListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
