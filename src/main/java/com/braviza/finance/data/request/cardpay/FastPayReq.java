/*
 * Confirms a fast payment: the key argument is sent as code, together with its serialNo.
 */
package com.braviza.finance.data.request.cardpay;

import com.braviza.finance.data.request.BaseRequest;

/**
 * 快捷支付
 */
public class FastPayReq extends BaseRequest {

    public FastPayReq(String key, String serialNo) {
        this.params.put("code", key);
        this.params.put("serialNo", serialNo);
    }
}
