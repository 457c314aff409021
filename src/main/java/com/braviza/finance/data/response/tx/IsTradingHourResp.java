/*
 * Offers no getters: callers read data directly and must check it for null first.
 */
package com.braviza.finance.data.response.tx;

import com.braviza.finance.data.response.BaseResponse;

public class IsTradingHourResp extends BaseResponse {

    public Data data;

    public class Data {

        public boolean is_trading_hour;
        public String title;
        public String desc;
    }
}
