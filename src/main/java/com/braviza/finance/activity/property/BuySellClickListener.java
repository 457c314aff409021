/*
 * Turns a tap on the buy/sell button into an invest request on LoanInvestActivity. The request
 * type comes from the string tag that LoanInvestInfoCallback puts on that button.
 */
package com.braviza.finance.activity.property;

import android.text.TextUtils;
import android.view.View;

import com.braviza.finance.data.request.tx.LoanInvestReq;

class BuySellClickListener implements View.OnClickListener {

    final LoanInvestActivity activity;

    BuySellClickListener(LoanInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A view with no tag, or any tag other than "buy" or "sell", does nothing. A tag that is
        // not a String would throw ClassCastException on this cast.
        String tag = (String) v.getTag();
        // 11 is used for the "buy" action, 12 for "sell"
        if (TextUtils.equals(tag, "buy")) {
            activity.investLoan(LoanInvestReq.TYPE_LOAN_BUY);
        } else if (TextUtils.equals(tag, "sell")) {
            activity.investLoan(LoanInvestReq.TYPE_LOAN_SELL);
        }
    }
}
