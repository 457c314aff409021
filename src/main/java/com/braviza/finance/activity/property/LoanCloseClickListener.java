/*
 * Closes LoanActivity when tapped, without any confirmation.
 */
package com.braviza.finance.activity.property;

import android.view.View;

class LoanCloseClickListener implements View.OnClickListener {

    final LoanActivity activity;

    LoanCloseClickListener(LoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
