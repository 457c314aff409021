/*
 * Response whose data holds a list of InviteItem records.
 */
package com.braviza.finance.data.response.account;

import com.braviza.finance.data.InviteItem;
import com.braviza.finance.data.response.BaseResponse;

import java.util.List;

/**
 * 邀请加盟收益记录
 */

public class InviteHistoryResp extends BaseResponse {

    public Data data;

    public class Data {
        public List<InviteItem> list;
    }

}
