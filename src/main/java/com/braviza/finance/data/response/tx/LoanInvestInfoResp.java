/*
 * Holds the allowed action names plus loan amounts kept as Strings; hasAction checks whether a
 * given name is in the action list.
 */
package com.braviza.finance.data.response.tx;

import android.text.TextUtils;

import com.braviza.finance.data.response.BaseResponse;

import java.util.List;

public class LoanInvestInfoResp extends BaseResponse {
    public static final String ACTION_BUY = "buy";
    public static final String ACTION_SELL = "sell";
    public static final String ACTION_REPAYMENT = "repayment";

    public Data data;

    /**
     * Linear scan using null-safe TextUtils.equals; with actions [buy, sell],
     * hasAction(ACTION_REPAYMENT) is false, and a null or empty list always gives false.
     */
    public boolean hasAction(String action) {
        if (data != null && data.action != null && !data.action.isEmpty()) {
            for (String a : data.action) {
                if (TextUtils.equals(a, action)) {
                    return true;
                }
            }
        }
        return false;
    }

    public class Data {

        public List<String> action;
        public String loan_cny;
        public String loan_sak;
        public String loan_profit;
    }
}
