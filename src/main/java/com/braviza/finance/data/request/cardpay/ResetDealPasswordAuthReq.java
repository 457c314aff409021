/*
 * Asks for an SMS code to reset the trade password; ResetDealPasswordReq takes that code as its
 * code argument.
 */
package com.braviza.finance.data.request.cardpay;

import com.braviza.finance.data.request.BaseRequest;

/**
 * 申请获取重置交易密码短信鉴权码
 */
public class ResetDealPasswordAuthReq extends BaseRequest {

    /**
     * mobile:手机号
     */

    public ResetDealPasswordAuthReq(String mobile) {
        this.params.put("mobile", mobile);
    }
}
