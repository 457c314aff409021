/*
 * Relays the loan-info result from TradeApi.loadLoanInfo to the wrapped callback through BaseApi;
 * checkLoanStatus wraps a LoanStatusCallback here, so that callback receives the response.
 */
package com.braviza.finance.api;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;

final class LoanInfoCallback extends ResultCallback
{
    final ResultCallback callback;

    LoanInfoCallback(ResultCallback resultCallback)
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
