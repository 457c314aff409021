package com.braviza.finance.fragment;

import android.view.View;

import com.braviza.finance.api.TradeApi;

/**
 * Checks the trading hours first; PropertyBorrowCallback then routes by loan status.
 */
class PropertyBorrowClickListener implements View.OnClickListener {
    final PropertyFragment fragment;

    PropertyBorrowClickListener(PropertyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 3 is the borrow optType, as on the deal tab; the callback gets the activity, not the
        // fragment.
        TradeApi.checkTradingHour(fragment.getActivity(), 3, new PropertyBorrowCallback(fragment.getActivity()));
    }
}
