/*
 * Builds a lookup request whose only parameter is the given wallet value, sent under the key
 * "wallet".
 */
package com.braviza.finance.data.request.sak;

import com.braviza.finance.data.request.BaseRequest;

/**
 * 查询手机号请求
 */

public class MobileFromWalletReq extends BaseRequest {

    public MobileFromWalletReq(String wallet) {
        params.add("wallet", wallet);
    }

}
