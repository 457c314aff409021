/*
 * Withdraws the amount txAmt; the payment password is hashed with Md5Utils.md5 using "16", the
 * same way ModifyDealPasswordReq does.
 */
package com.braviza.finance.data.request.cardpay;

import com.braviza.finance.data.request.BaseRequest;
import com.braviza.finance.util.Md5Utils;

/**
 * 提现申请
 */
public class WithdrawReq extends BaseRequest {

    public WithdrawReq(String amount, String pwd) {
        this.params.put("txAmt", amount);
        this.params.put("payPwd", Md5Utils.md5(pwd, "16"));
    }
}
