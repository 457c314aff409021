package com.braviza.finance.fragment;

import android.view.View;

/**
 * Refresh icon of the deal tab: spins it and reloads the market data; the callbacks stop the spin.
 */
class DealRefreshClickListener implements View.OnClickListener {
    final DealFragment fragment;

    DealRefreshClickListener(DealFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The spin starts before the load; the load callbacks stop it whether the request succeeds
        // or fails.
        fragment.actionBar.startRightAnimation();
        fragment.loadMarket();
    }
}
