/*
 * Sends only the mobile number to ask for a password-reset code without logging in.
 */
package com.braviza.finance.data.request.account;

import com.braviza.finance.data.request.BaseRequest;

/**
 * 修改密码验证码无需登录
 */
public class ResetAuthSmsReq extends BaseRequest {
    public ResetAuthSmsReq(String mobile) {
        this.params.add("mobile", mobile);
    }
}
