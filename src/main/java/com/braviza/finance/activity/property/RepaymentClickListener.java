/*
 * Forwards a tap to LoanInvestActivity.repayLoan. The button is visible only when the info
 * response lists more than one action.
 */
package com.braviza.finance.activity.property;

import android.view.View;

class RepaymentClickListener implements View.OnClickListener {

    final LoanInvestActivity activity;

    RepaymentClickListener(LoanInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.repayLoan();
    }
}
