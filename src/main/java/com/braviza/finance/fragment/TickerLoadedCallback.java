/*
 * Result handler for the ticker request made by DealFragment.loadMarket; the base ResultCallback
 * runs first, then the spin stops whether or not the K-line request has finished.
 */
package com.braviza.finance.fragment;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.sak.SakTickerResp;
import com.braviza.finance.http.ResultCallback;

/**
 * Shows the loaded guide price and stops the refresh spin, which also stops on failure.
 */
class TickerLoadedCallback extends ResultCallback {
    final DealFragment fragment;

    TickerLoadedCallback(DealFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        fragment.actionBar.stopRightAnimation();
        // showTicker skips a null reply and a fragment no longer added.
        fragment.showTicker((SakTickerResp) response);
    }

    @Override
    public void onFailure(String errorCode, String reason) {
        super.onFailure(errorCode, reason);
        fragment.actionBar.stopRightAnimation();
    }
}
