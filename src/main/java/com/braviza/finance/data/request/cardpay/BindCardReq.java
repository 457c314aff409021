/*
 * Binds a bank card by sending six fields: mobile number, card number, bank code, bank name,
 * province and city, each put unchanged.
 */
package com.braviza.finance.data.request.cardpay;

import com.braviza.finance.data.request.BaseRequest;

/**
 * 申请绑定银行卡
 */
public class BindCardReq extends BaseRequest {

    public BindCardReq(String mobile, String accNo, String bankCode, String bankName,
            String province, String city) {
        this.params.put("mobile", mobile);
        this.params.put("accNo", accNo);
        this.params.put("bankCode", bankCode);
        this.params.put("bankName", bankName);
        this.params.put("province", province);
        this.params.put("city", city);
    }
}
