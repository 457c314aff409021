package com.braviza.finance.data.request.cardpay;

import com.braviza.finance.data.request.BaseRequest;

/**
 * 申请获取卡充值提现第三方日志
 */
public class CardPayLogReq extends BaseRequest {

    /**
     * page：页码
     * optType:
     * 0 = ALL
     * 1 = 充值，2 = 提现
     * 3 = 收入，4 = 支出
     * 21 = 锁定，22 = 解锁
     */

    public CardPayLogReq(int page, int optType) {
        // optType takes the same codes as the CardPayItem TYPE_ constants, with 0 meaning all.
        this.params.put("page", page);
        this.params.put("optType", optType);
    }
}
