/*
 * Builds a paged order list request for one order type code.
 */
package com.braviza.finance.data.request.tx;

import com.braviza.finance.data.request.BaseRequest;

/**
 * 获取订单列表请求
 */

public class OrderListReq extends BaseRequest {

    /**
     * 认购订单
     */
    public static final int TYPE_BUY = 1;
    /**
     * 申购订单
     */
    public static final int TYPE_SELL = 2;
    /**
     * 申请借款
     */
    public static final int TYPE_EXPRESS = 3;

    /**
     * @param type             订单类型
     * @param page             第几页
     */
    public OrderListReq(int type, int page) {
        // The type is expected to be one of the 1 to 3 constants above but is not checked here.
        params.put("optType", type);
        params.put("page", page);
    }

}
