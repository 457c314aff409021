/*
 * Builds a paged log request that carries the page number and the page size.
 */
package com.braviza.finance.data.request.sak;

import com.braviza.finance.data.request.BaseRequest;

public class PayLogReq extends BaseRequest {
    public PayLogReq(int page, int pageSize) {
        params.put("page", page);
        // The size goes out under the all-lowercase key "pagesize", not "pageSize".
        params.put("pagesize", pageSize);
    }
}
