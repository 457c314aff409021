/*
 * Response whose data is a Bank, with getters that return "" when it is missing.
 */
package com.braviza.finance.data.response.cardpay;

import com.braviza.finance.data.Bank;
import com.braviza.finance.data.response.BaseResponse;

/**
 * 绑卡确认响应
 */

public class BindCardResp extends BaseResponse {

    public Bank data;

    public String getBankLogo() {
        return data == null ? "" : data.bankLogo;
    }

    public String getBankName() {
        return data == null ? "" : data.bankName;
    }

    public String getBankCardTypeName() {
        // Reads bankCardType from Bank, although the getter name says TypeName.
        return data == null ? "" : data.bankCardType;
    }

    public String getBankNo() {
        // Returns the Bank's accNo field.
        return data == null ? "" : data.accNo;
    }

    /**
     * Returns the Bank object itself, which may be null, unlike the string getters.
     */
    public Bank getBank() {
        return data;
    }

}
