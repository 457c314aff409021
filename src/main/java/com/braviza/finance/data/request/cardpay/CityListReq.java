/*
 * Asks for the cities under one province, identified by its code.
 */
package com.braviza.finance.data.request.cardpay;

import com.braviza.finance.data.request.BaseRequest;

/**
 * 申请获取城市信息列表
 */
public class CityListReq extends BaseRequest {

    /**
     * code：省级 code
     */

    public CityListReq(String code) {
        this.params.put("code", code);
    }
}
