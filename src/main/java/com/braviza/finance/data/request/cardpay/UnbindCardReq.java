/*
 * Unbinds a bank card; the cardNo argument is sent under the key accNo.
 */
package com.braviza.finance.data.request.cardpay;

import com.braviza.finance.data.request.BaseRequest;

/**
 * 解绑银行卡
 */
public class UnbindCardReq extends BaseRequest {

    /**
     * accNo: 银行卡号
     */

    public UnbindCardReq(String cardNo) {
        this.params.put("accNo", cardNo);
    }
}
