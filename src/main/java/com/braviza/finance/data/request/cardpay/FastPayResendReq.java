/*
 * Asks for the payment SMS to be sent again for the payment identified by serialNo.
 */
package com.braviza.finance.data.request.cardpay;

import com.braviza.finance.data.request.BaseRequest;

/**
 * 申请重新发送（第一次发送支付 key 的请求）短信
 */
public class FastPayResendReq extends BaseRequest {

    public FastPayResendReq(String serialNo) {
        this.params.put("serialNo", serialNo);
    }

}
