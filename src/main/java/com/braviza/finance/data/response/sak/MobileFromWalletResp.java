/*
 * Wraps a response whose data object holds a mobile string; getMobile returns "" when data is
 * absent.
 */
package com.braviza.finance.data.response.sak;

import com.braviza.finance.data.response.BaseResponse;

public class MobileFromWalletResp extends BaseResponse {
    public Data data;

    public String getMobile() {
        return data != null ? data.mobile : "";
    }

    public class Data {

        public String mobile;
    }
}
