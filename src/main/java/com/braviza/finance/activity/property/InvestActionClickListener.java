package com.braviza.finance.activity.property;

import android.view.View;

/**
 * Every click requests repayments, with no state check.
 */
class InvestActionClickListener implements View.OnClickListener {

    final LoanInvestActivity activity;

    InvestActionClickListener(LoanInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadRepayments();
    }
}
