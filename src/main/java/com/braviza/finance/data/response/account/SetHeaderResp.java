/*
 * Response that carries the header value set for the account.
 */
package com.braviza.finance.data.response.account;

import com.braviza.finance.data.response.BaseResponse;

/**
 * 设置头像响应
 */

public class SetHeaderResp extends BaseResponse {

    public Data data;

    public class Data {
        public String header;
    }

    public String getHeader() {
        // Returns "" when data is absent; if data exists but header is null, null is returned.
        return data == null ? "" : data.header;
    }
}
