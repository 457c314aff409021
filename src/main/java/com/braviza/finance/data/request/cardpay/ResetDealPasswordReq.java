/*
 * Resets the trade password using the card number, real name and SMS code. Unlike
 * ModifyDealPasswordReq, it needs no old password, and the new one is sent as given.
 */
package com.braviza.finance.data.request.cardpay;

import com.braviza.finance.data.request.BaseRequest;

/**
 * 申请重置交易密码
 */
public class ResetDealPasswordReq extends BaseRequest {

    /**
     * cardNo:银行卡号
     * cardName：真实姓名
     * paypwdnew：交易密码
     * code：验证码
     */

    public ResetDealPasswordReq(String cardNo, String cardName, String payPwdNew, String code) {
        this.params.put("cardNo", cardNo);
        this.params.put("cardName", cardName);
        this.params.put("paypwdnew", payPwdNew);
        this.params.put("code", code);
    }
}
