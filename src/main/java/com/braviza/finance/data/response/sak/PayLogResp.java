/*
 * Holds a pay-log list of Item entries; getItems returns the data's own list, or null rather than
 * an empty list when data is missing, so callers must null-check.
 */
package com.braviza.finance.data.response.sak;

import com.braviza.finance.data.response.BaseResponse;

import java.util.List;

public class PayLogResp extends BaseResponse {
    public Data data;

    public List<Item> getItems() {
        return data != null ? data.list : null;
    }

    public class Item {

        public long created;
        public String msg;
        public String number;
        public String sak_balance;
        public String wallet;
    }

    public class Data {

        public List<Item> list;
    }
}
