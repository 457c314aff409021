/*
 * Asks for the result of a fast payment by serialNo, the only field sent.
 */
package com.braviza.finance.data.request.cardpay;

import com.braviza.finance.data.request.BaseRequest;

/**
 * 查询快捷支付结果接口
 */
public class FastPayResultReq extends BaseRequest {

    public FastPayResultReq(String serialNo) {
        this.params.put("serialNo", serialNo);
    }
}
