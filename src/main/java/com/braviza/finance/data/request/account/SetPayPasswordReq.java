/*
 * Sets or changes the payment password. The account password and any old payment password are sent
 * as Md5Utils.md5 digests; the new one is sent as given.
 */
package com.braviza.finance.data.request.account;

import android.text.TextUtils;

import com.braviza.finance.data.request.BaseRequest;
import com.braviza.finance.util.Md5Utils;

/**
 * 设置资金密码
 */
public class SetPayPasswordReq extends BaseRequest {

    public SetPayPasswordReq(String domainPwd, String oldPayPwd, String newPayPwd) {
        this.params.put("pw", Md5Utils.md5(domainPwd, null));// 用户密码md5
         // When there is no old password, paypw is still sent, as an empty string instead of a
         // digest.
         if (!TextUtils.isEmpty(oldPayPwd)) {
            this.params.put("paypw", Md5Utils.md5(oldPayPwd, null));// 原始资金密码
        } else {
            this.params.put("paypw", "");
        }
        this.params.put("paypwnew", newPayPwd);// 新资金密码
    }
}
