/*
 * Builds a request that asks about trading hours for one operation type code.
 */
package com.braviza.finance.data.request.tx;

import com.braviza.finance.data.request.BaseRequest;

/**
 * 获取是否处于交易时间请求
 */

public class IsTradingHourReq extends BaseRequest {

    /**
     * @param type 1 认购回购
     *             2 申购
     *             3 申请借款
     */
    public IsTradingHourReq(int type) {
        // The code is sent as given; nothing limits it to the three values listed above.
        params.put("optType", type);
    }

}
