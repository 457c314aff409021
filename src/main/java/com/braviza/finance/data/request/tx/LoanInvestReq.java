/*
 * Builds a loan vault request whose only content is a buy or sell operation code.
 */
package com.braviza.finance.data.request.tx;

import com.braviza.finance.data.request.BaseRequest;

/**
 * 借款金库请求
 */

public class LoanInvestReq extends BaseRequest {

    /**
     * 买
     */
    public static final int TYPE_LOAN_BUY = 11;
    /**
     * 卖
     */
    public static final int TYPE_LOAN_SELL = 12;

    public LoanInvestReq(int type) {
        // Uses the same optType key as the other tx requests, but with codes 11 and 12.
        params.put("optType", type);
    }

}
