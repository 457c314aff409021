/*
 * Response that carries one serial number.
 */
package com.braviza.finance.data.response.cardpay;

import com.braviza.finance.data.response.BaseResponse;

/**
 * 快捷支付令牌响应
 */

public class FastPayTokenResp extends BaseResponse {

    public Data data;

    public class Data {
        public String serialNo;
    }

    public String getSerialNo() {
        // Returns "" when data is absent.
        return data == null ? "" : data.serialNo;
    }

}
