/*
 * Relays the order-list page loaded by TradeApi.loadOrderList, parsed as OrderListResp, or its
 * failure to the caller's callback through BaseApi without changes.
 */
package com.braviza.finance.api;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;

final class OrderListCallback extends ResultCallback
{
    final ResultCallback callback;

    OrderListCallback(ResultCallback resultCallback)
    {
        callback = resultCallback;
    }

    @Override
    public void onFailure(String code, String message)
    {
        BaseApi.dispatchError(code, message, callback);
    }

    @Override
    public void onSuccess(BaseResponse baseResponse)
    {
        BaseApi.dispatchResponse(baseResponse, callback);
    }
}
