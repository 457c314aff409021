package com.braviza.finance.fragment;

import android.content.Intent;
import android.view.View;

import com.braviza.finance.activity.property.LoanInvestActivity;

/**
 * Opens the loan investment screen only when showBalance tagged the row with true (a loan exists).
 */
class PropertyLoanClickListener implements View.OnClickListener {
    final PropertyFragment fragment;

    PropertyLoanClickListener(PropertyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag is null until a balance has been shown, which counts as no loan.
        if (Boolean.TRUE.equals(v.getTag())) {
            // The tag is the only gate; nothing here checks the account or the trading hours.
            Intent intent = new Intent(fragment.getActivity(), LoanInvestActivity.class);
            fragment.startActivity(intent);
        }
    }
}
