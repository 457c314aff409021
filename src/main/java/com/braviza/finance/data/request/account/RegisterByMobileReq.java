/*
 * Sends the mobile number, verification code and password as three form fields, each added exactly
 * as passed in.
 */
package com.braviza.finance.data.request.account;

import com.braviza.finance.data.request.BaseRequest;

/**
 * 手机号码注册
 */
public class RegisterByMobileReq extends BaseRequest {

    public RegisterByMobileReq(String mobile, String code, String password) {
        this.params.add("mobile", mobile);
        this.params.add("code", code);
        this.params.add("password", password);
    }
}
