/*
 * Builds a cancel request from an order type code and an order id.
 */
package com.braviza.finance.data.request.tx;

import com.braviza.finance.data.request.BaseRequest;

/**
 * 取消订单请求
 */

public class CancelOrderReq extends BaseRequest {

    /**
     * 买单
     */
    public static final int TYPE_BUY = 1;
    /**
     * 卖单
     */
    public static final int TYPE_SELL = 2;
    /**
     * 闪电单
     */
    public static final int TYPE_EXPRESS = 3;

    /**
     * @param type    订单类型
     * @param orderId 订单号
     */
    public CancelOrderReq(int type, String orderId) {
        // The TYPE_ constants give 1, 2 or 3, but any int passed in is sent as it is, with no
        // range check.
        params.put("optType", type);
        params.put("orderID", orderId);
    }

}
