/*
 * Fills the account field of PayAccountActivity with the mobile number returned by a wallet
 * lookup. Failures get only the base class handling.
 */
package com.braviza.finance.activity.pay;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.sak.MobileFromWalletResp;
import com.braviza.finance.http.ResultCallback;

class MobileLookupCallback extends ResultCallback {

    final PayAccountActivity activity;

    MobileLookupCallback(PayAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        // The response is cast without a check, so this callback must only be attached to a
        // request that answers with MobileFromWalletResp.
        MobileFromWalletResp resp = (MobileFromWalletResp) response;
        activity.accountInput.setText(resp.getMobile());
    }

    @Override
    public void onFailure(String code, String message) {
        super.onFailure(code, message);
    }
}
