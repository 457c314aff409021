/*
 * Completes the mobile-to-wallet lookup that PayAccountNextListener starts for payType 3. It
 * writes the first wallet address returned into addressView and sets the button label to next, so
 * the next tap passes the empty-address check.
 */
package com.braviza.finance.activity.pay;

import com.braviza.finance.R;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.sak.WalletFromMobileResp;
import com.braviza.finance.http.ResultCallback;

class WalletLookupCallback extends ResultCallback {

    final PayAccountNextListener parent;

    WalletLookupCallback(PayAccountNextListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        WalletFromMobileResp resp = (WalletFromMobileResp) response;
        // Only the first wallet is shown. The response is cast to WalletFromMobileResp without a
        // check.
        parent.activity.addressView.setText(resp.getFirstWallet());
        parent.activity.nextView.setText(R.string.next);
    }
}
