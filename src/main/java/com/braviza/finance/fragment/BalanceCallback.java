/*
 * Receives the response of the balance request made in PropertyFragment.loadBalance. It lets the
 * base callback handle the response first, then casts it to BalanceResp and hands it to
 * showBalance.
 */
package com.braviza.finance.fragment;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.tx.BalanceResp;
import com.braviza.finance.http.ResultCallback;

class BalanceCallback extends ResultCallback {
    final PropertyFragment fragment;

    BalanceCallback(PropertyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        BalanceResp balance = (BalanceResp) response;
        fragment.showBalance(balance);
    }
}
