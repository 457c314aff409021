/*
 * Holds a list of orders, each with String amounts and locks, a created long, cancel flags and an
 * int opt_type; with no getters, callers null-check data and list themselves.
 */
package com.braviza.finance.data.response.tx;

import com.braviza.finance.data.response.BaseResponse;

import java.util.List;

public class OrderListResp extends BaseResponse {

    public Data data;

    public class Order {

        public String sak_lock;
        public String status;
        public String order_id;
        public String cny_jine;
        public long created;
        public String sak_number;
        public boolean is_cancelled;
        public boolean can_cancel;
        public int opt_type;
        public String price;
        public String cny_lock;

    }

    public class Data {

        public List<Order> list;
    }
}
