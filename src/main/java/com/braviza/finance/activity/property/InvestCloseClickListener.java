/*
 * Closes LoanInvestActivity when tapped, without any confirmation.
 */
package com.braviza.finance.activity.property;

import android.view.View;

class InvestCloseClickListener implements View.OnClickListener {

    final LoanInvestActivity activity;

    InvestCloseClickListener(LoanInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
