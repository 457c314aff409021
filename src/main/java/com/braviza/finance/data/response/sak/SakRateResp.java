/*
 * Carries a single float rate; getRate falls back to 0 when the data object is missing.
 */
package com.braviza.finance.data.response.sak;

import com.braviza.finance.data.response.BaseResponse;

public class SakRateResp extends BaseResponse {

    public Data data;

    public float getRate() {
        return data != null ? data.rate : 0;
    }

    public class Data {

        public float rate;
    }
}
