/*
 * Response that carries a list of City entries, each with a single city name.
 */
package com.braviza.finance.data.response.cardpay;

import com.braviza.finance.data.response.BaseResponse;

import java.util.List;

/**
 * 获取市列表
 */

public class CityListResp extends BaseResponse {

    public Data data;

    public class Data {
        public List<City> list;
    }

    public class City {
        public String city;
    }

    public List<City> getCityList() {
        // Returns null rather than an empty list when data is missing.
        return data == null ? null : data.list;
    }
}
