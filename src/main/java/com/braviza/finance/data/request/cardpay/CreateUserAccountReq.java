/*
 * Opens the wallet account with an ID number, a name and a payment password; cardNo carries the
 * number argument and cardName carries the name.
 */
package com.braviza.finance.data.request.cardpay;

import com.braviza.finance.data.request.BaseRequest;

/**
 * 第三方钱包开通接口
 */
public class CreateUserAccountReq extends BaseRequest {

    public CreateUserAccountReq(String name, String number, String pwd) {
        this.params.put("cardNo", number);
        this.params.put("cardName", name);
        this.params.put("payPwd", pwd);
    }
}
