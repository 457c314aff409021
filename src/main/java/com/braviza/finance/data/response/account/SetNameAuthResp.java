/*
 * Response that carries the nameAuth value returned after setting a name.
 */
package com.braviza.finance.data.response.account;

import com.braviza.finance.data.response.BaseResponse;

/**
 * 设置姓名授权响应
 */

public class SetNameAuthResp extends BaseResponse {

    public Data data;

    public class Data {
        public String nameAuth;
    }

    public String getNameAuth() {
        // Returns "" only when data is absent; a present data object with no nameAuth gives null.
        return data == null ? "" : data.nameAuth;
    }
}
