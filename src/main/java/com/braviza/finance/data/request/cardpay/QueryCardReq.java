/*
 * Looks up bank card details; the cardNo argument is sent under the key accNo.
 */
package com.braviza.finance.data.request.cardpay;

import com.braviza.finance.data.request.BaseRequest;

/**
 * 申请查询银行卡信息
 */
public class QueryCardReq extends BaseRequest {

    /**
     * accNo: 银行卡号
     */

    public QueryCardReq(String cardNo) {
        this.params.put("accNo", cardNo);
    }
}
