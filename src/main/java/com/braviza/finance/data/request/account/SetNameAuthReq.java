/*
 * Sends the name and ID number for real-name verification, under the camel-case keys idName and
 * idNumber.
 */
package com.braviza.finance.data.request.account;

import com.braviza.finance.data.request.BaseRequest;

/**
 * 设置实名验证
 */
public class SetNameAuthReq extends BaseRequest {

    public SetNameAuthReq(String name, String number) {
        this.params.put("idName", name);
        this.params.put("idNumber", number);
    }
}
