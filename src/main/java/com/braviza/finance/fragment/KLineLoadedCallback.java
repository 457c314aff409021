/*
 * Result handler for the K-line request made by DealFragment.loadMarket; it lets the base
 * ResultCallback run first, then stops the action bar spin and passes the reply to showKLine.
 */
package com.braviza.finance.fragment;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.tx.KLineResp;
import com.braviza.finance.http.ResultCallback;

/**
 * Draws the loaded K-line and stops the refresh spin, which also stops on failure.
 */
class KLineLoadedCallback extends ResultCallback {
    final DealFragment fragment;

    KLineLoadedCallback(DealFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        fragment.actionBar.stopRightAnimation();
        // The cast assumes the K-line request yields a KLineResp; showKLine ignores a null.
        fragment.showKLine((KLineResp) response);
    }

    @Override
    public void onFailure(String errorCode, String reason) {
        super.onFailure(errorCode, reason);
        fragment.actionBar.stopRightAnimation();
    }
}
