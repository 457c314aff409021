/*
 * Fills LoanInvestActivity from the invest info response in three steps: the three amount fields,
 * then the buy/sell button's label and tag, then whether the repayment button shows.
 * BuySellClickListener later reads that tag to pick the request type.
 */
package com.braviza.finance.activity.property;

import android.text.TextUtils;
import android.view.View;

import com.braviza.finance.R;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.tx.LoanInvestInfoResp;
import com.braviza.finance.http.ResultCallback;

import java.util.List;

class LoanInvestInfoCallback extends ResultCallback {

    final LoanInvestActivity activity;

    LoanInvestInfoCallback(LoanInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        LoanInvestInfoResp invest = (LoanInvestInfoResp) response;
        // The amounts are shown exactly as the server sends them, with no formatting.
        activity.rmbView.setText(invest.data.loan_cny);
        activity.sakView.setText(invest.data.loan_sak);
        activity.profitView.setText(invest.data.loan_profit);
        List<String> action = invest.data.action;
        // A null or empty action list leaves both buttons as they already were.
        if (action != null && !action.isEmpty()) {
            // Only the first entry sets the buy/sell button. Any value other than "buy" or "sell"
            // leaves its text and tag unchanged.
            if (TextUtils.equals(action.get(0), "buy")) {
                activity.buySellButton.setText(R.string.my_borrow_buy_express);
                activity.buySellButton.setTag("buy");
            } else if (TextUtils.equals(action.get(0), "sell")) {
                activity.buySellButton.setText(R.string.my_borrow_sell_express);
                activity.buySellButton.setTag("sell");
            }
            // Only the count matters here, not the second entry's value. For example, ["sell",
            // anything] gives a sell button and a visible repayment button, while ["buy"] hides
            // the repayment button.
            if (action.size() > 1) {
                activity.repaymentButton.setVisibility(View.VISIBLE);
                activity.repaymentButton.setText(R.string.my_borrow_repayment);
            } else {
                activity.repaymentButton.setVisibility(View.GONE);
            }
        }
    }
}
