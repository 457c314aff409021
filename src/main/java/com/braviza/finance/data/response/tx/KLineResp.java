/*
 * Holds k-line items of ts, rate and turnover. getKLine sorts the list in place by ascending ts on
 * every call and returns that same list. It returns null when data or the list is missing.
 */
package com.braviza.finance.data.response.tx;

import com.braviza.finance.data.response.BaseResponse;

import java.util.Collections;
import java.util.List;

public class KLineResp extends BaseResponse {
    public Data data;

    public List<Item> getKLine() {
        List<Item> items = data != null ? data.kline : null;
        if (items != null && !items.isEmpty()) {
            Collections.sort(items, new KLineComparator(this));
        }
        return items;
    }

    public class Item {

        public long ts;
        public float rate;
        public float turnover;


    }

    public class Data {

        public List<Item> kline;
    }
}
