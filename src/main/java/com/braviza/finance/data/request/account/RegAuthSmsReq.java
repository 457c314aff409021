/*
 * Sends the mobile number to get a registration code; add appends a value to the key rather than
 * replacing it.
 */
package com.braviza.finance.data.request.account;

import com.braviza.finance.data.request.BaseRequest;

/**
 * 注册验证码模块
 */
public class RegAuthSmsReq extends BaseRequest {

    /**
     * mobile:手机号
     */

    public RegAuthSmsReq(String mobile) {
        this.params.add("mobile", mobile);
    }
}
