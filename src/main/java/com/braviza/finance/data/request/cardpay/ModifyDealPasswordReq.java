/*
 * Changes the trade password. The old one is hashed with Md5Utils.md5 using "16" as the second
 * argument; the new one is sent as given.
 */
package com.braviza.finance.data.request.cardpay;

import com.braviza.finance.data.request.BaseRequest;
import com.braviza.finance.util.Md5Utils;

/**
 * 交易提现密码修改
 */
public class ModifyDealPasswordReq extends BaseRequest {

    public ModifyDealPasswordReq(String paypwd, String paypwdnew) {
        this.params.put("paypwd", Md5Utils.md5(paypwd, "16"));
        this.params.put("paypwdnew", paypwdnew);
    }
}
