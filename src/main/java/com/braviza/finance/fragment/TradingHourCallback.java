/*
 * Result handler for TradingClickListener's trading-hours check with optType 1 or 2; it reads the
 * type and buy flag from that listener and starts the next screen from the fragment's activity.
 */
package com.braviza.finance.fragment;

import android.content.Context;
import android.content.Intent;

import com.braviza.finance.activity.deal.BuyExpressActivity;
import com.braviza.finance.activity.deal.DealActivity;
import com.braviza.finance.api.TradeApi;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.tx.IsTradingHourResp;
import com.braviza.finance.http.ResultCallback;

/**
 * Buy/sell always opens the deal screen, locked outside trading hours. Express buy opens only
 * within trading hours; outside them the server's description is shown.
 */
class TradingHourCallback extends ResultCallback {
    final TradingClickListener parent;

    TradingHourCallback(TradingClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        IsTradingHourResp resp = (IsTradingHourResp) response;
        Context context = parent.fragment.getActivity();
        if (resp.data != null) {
            // Any type other than 1 takes the express-buy path; optType 3 never reaches here
            // because TradingClickListener sends it to PropertyBorrowCallback.
            if (parent.optType == 1) {
                Intent intent = new Intent(context, DealActivity.class);
                intent.putExtra("isBuy", parent.isBuy);
                // canDeal is is_trading_hour as received, so a sell tap answered with false still
                // opens DealActivity, with isBuy false and canDeal false.
                intent.putExtra("canDeal", resp.data.is_trading_hour);
                context.startActivity(intent);
            } else if (resp.data.is_trading_hour) {
                context.startActivity(new Intent(context, BuyExpressActivity.class));
            } else {
                TradeApi.showMessageDialog(context, resp.data.desc);
            }
        }
    }
}
