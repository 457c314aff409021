/*
 * Response that carries a list of CardPayItem records.
 */
package com.braviza.finance.data.response.cardpay;

import com.braviza.finance.data.CardPayItem;
import com.braviza.finance.data.response.BaseResponse;

import java.util.List;

/**
 * 快捷支付历史记录
 */

public class CardPayLogResp extends BaseResponse {

    public Data data;

    public class Data {
        public List<CardPayItem> list;
    }

    public List<CardPayItem> getItems() {
        // Returns null when either data or its list is absent, so callers must check for null, not
        // just for an empty list.
        return data == null || data.list == null ? null : data.list;
    }
}
