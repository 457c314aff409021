/*
 * Resets the login password with a mobile code; the new password is sent under the key password,
 * as in registration.
 */
package com.braviza.finance.data.request.account;

import com.braviza.finance.data.request.BaseRequest;

/**
 * 根据验证码重置登录账户
 */
public class ResetByMobileReq extends BaseRequest {
    public ResetByMobileReq(String mobile, String code, String pwdNew) {
        this.params.add("mobile", mobile);
        this.params.add("code", code);
        this.params.add("password", pwdNew);
    }
}
