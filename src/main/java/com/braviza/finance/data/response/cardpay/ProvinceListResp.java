/*
 * Response that carries a list of Province entries, each with a code and a name.
 */
package com.braviza.finance.data.response.cardpay;

import com.braviza.finance.data.response.BaseResponse;

import java.util.List;

/**
 * 获取省列表
 */

public class ProvinceListResp extends BaseResponse {

    public Data data;

    public class Data {
        public List<Province> list;
    }

    public class Province {
        public String code;
        public String province;
    }

    public List<Province> getProvinceList() {
        // Returns null rather than an empty list when data is missing.
        return data == null ? null : data.list;
    }

}
