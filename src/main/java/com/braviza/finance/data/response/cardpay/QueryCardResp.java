/*
 * Response that carries the logo, name, card type name and code for one bank card.
 */
package com.braviza.finance.data.response.cardpay;

import com.braviza.finance.data.response.BaseResponse;

/**
 * 查询银行卡信息
 */

public class QueryCardResp extends BaseResponse {

    public Data data;

    public class Data {
        public String bankLogo;
        public String bankName;
        public String bankCardTypeName;
        public String bankCode;
    }

    /**
     * Each getter here returns "" when data is absent and passes any null field through unchanged.
     */
    public String getBankLogo() {
        return data == null ? "" : data.bankLogo;
    }

    public String getBankName() {
        return data == null ? "" : data.bankName;
    }

    public String getBankCardTypeName() {
        return data == null ? "" : data.bankCardTypeName;
    }

    /**
     * Unlike BindCardResp, this response also exposes a bank code.
     */
    public String getBankCode() {
        return data == null ? "" : data.bankCode;
    }
}
