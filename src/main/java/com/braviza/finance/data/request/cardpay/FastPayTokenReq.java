/*
 * Asks for the first payment key; the amount is sent as a string under txAmt.
 */
package com.braviza.finance.data.request.cardpay;

import com.braviza.finance.data.request.BaseRequest;

/**
 * 申请第一次支付密钥
 */
public class FastPayTokenReq extends BaseRequest {

    public FastPayTokenReq(String amt) {
        this.params.put("txAmt", amt);
    }
}
