/*
 * Result handler for the borrow trading-hours check, used both by PropertyBorrowClickListener and
 * by TradingClickListener for optType 3; it runs the base callback before routing.
 */
package com.braviza.finance.fragment;

import android.content.Context;

import com.braviza.finance.api.TradeApi;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.tx.IsTradingHourResp;
import com.braviza.finance.http.ResultCallback;

/**
 * Within trading hours the loan status decides the next screen; outside them the server's
 * description is shown.
 */
class PropertyBorrowCallback extends ResultCallback {
    final Context context;

    PropertyBorrowCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        IsTradingHourResp resp = (IsTradingHourResp) response;
        // A reply without data does nothing at all, not even the message dialog.
        if (resp.data != null) {
            if (resp.data.is_trading_hour) {
                TradeApi.checkLoanStatus(context);
            } else {
                TradeApi.showMessageDialog(context, resp.data.desc);
            }
        }
    }
}
