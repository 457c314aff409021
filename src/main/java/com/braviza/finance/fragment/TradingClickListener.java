package com.braviza.finance.fragment;

import android.content.Intent;
import android.view.View;

import com.braviza.finance.activity.account.LoginActivity;
import com.braviza.finance.api.TradeApi;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.http.ResultCallback;

/**
 * Buy, sell, express buy and borrow: without a stored account it opens the login screen,
 * otherwise it asks whether optType (1 buy/sell, 2 express buy, 3 borrow) is in its trading hours.
 */
class TradingClickListener implements View.OnClickListener {
    final DealFragment fragment;
    /**
     * 1 buy/sell, 2 express buy, 3 borrow; the value is passed to checkTradingHour unchanged.
     */
    final int optType;
    /**
     * Read only for optType 1, where it picks the buy or sell side of the deal screen.
     */
    final boolean isBuy;

    TradingClickListener(DealFragment fragment, int optType, boolean isBuy) {
        this.fragment = fragment;
        this.optType = optType;
        this.isBuy = isBuy;
    }

    @Override
    public void onClick(View v) {
        AccountResp account = BaseResponse.load(fragment.getActivity(), AccountResp.class);
        // A stored but empty account counts as logged out.
        if (account == null || account.isEmpty()) {
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            fragment.startActivity(intent);
            return;
        }
        // Borrowing goes on exactly as from the property tab.
        ResultCallback callback = optType == 3
                ? new PropertyBorrowCallback(fragment.getActivity()) : new TradingHourCallback(this);
        // Every logged-in click goes to the server first; the next screen opens only from the
        // callback.
        TradeApi.checkTradingHour(fragment.getActivity(), optType, callback);
    }
}
