/*
 * Builds a lookup request whose only parameter is the given mobile value, sent under the key
 * "mobile".
 */
package com.braviza.finance.data.request.sak;

import com.braviza.finance.data.request.BaseRequest;

/**
 * 查询钱包地址请求
 */

public class WalletFromMobileReq extends BaseRequest {

    public WalletFromMobileReq(String mobile) {
        this.params.add("mobile", mobile);
    }
}
