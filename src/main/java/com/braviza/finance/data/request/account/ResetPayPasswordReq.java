/*
 * Resets the payment password using an identity name and number; put replaces any earlier value
 * under the same key.
 */
package com.braviza.finance.data.request.account;

import com.braviza.finance.data.request.BaseRequest;

/**
 * 重置资金密码
 */
public class ResetPayPasswordReq extends BaseRequest {

    public ResetPayPasswordReq(String name, String number, String newPayPwd) {
        this.params.put("idname", name);
        this.params.put("idnumber", number);
        this.params.put("paypwnew", newPayPwd);
    }
}
