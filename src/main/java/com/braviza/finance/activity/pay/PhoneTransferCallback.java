/*
 * Finishes the phone transfer flow. After the base success handling, it shows a success toast and
 * closes PhonePayActivity, which it reaches through PhonePayPasswordCallback and that callback's
 * PhonePayConfirmListener.
 */
package com.braviza.finance.activity.pay;

import com.braviza.finance.R;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.util.DialogUtils;

class PhoneTransferCallback extends ResultCallback {

    final PhonePayPasswordCallback parent;

    PhoneTransferCallback(PhonePayPasswordCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        DialogUtils.showToastRes(parent.parent.activity, R.string.deal_deal_succ);
        parent.parent.activity.finish();
    }
}
