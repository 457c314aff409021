package com.braviza.finance.activity.property;

import android.text.TextUtils;
import android.view.View;

/**
 * Acts on the tag that LoanInvestInfoCallback writes; an unset or unknown tag does nothing.
 */
class BuySellClickListener implements View.OnClickListener {

    final LoanInvestActivity activity;

    BuySellClickListener(LoanInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        // 11 is used for the "buy" action, 12 for "sell"
        if (TextUtils.equals(tag, "buy")) {
            activity.loadDetail(11);
        } else if (TextUtils.equals(tag, "sell")) {
            activity.loadDetail(12);
        }
    }
}
