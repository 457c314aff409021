/*
 * Finishes a business transfer that was sent from the password popup. After the base success
 * handling, it shows a success toast and closes the pay activity.
 */
package com.braviza.finance.activity.pay;

import com.braviza.finance.R;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.util.DialogUtils;

class BusinessTransferCallback extends ResultCallback {

    final PasswordInputCallback parent;

    BusinessTransferCallback(PasswordInputCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        // parent.parent.activity goes from PasswordInputCallback to its SubmitClickListener, and
        // from there to the screen that started the transfer.
        DialogUtils.showToastRes(parent.parent.activity, R.string.deal_deal_succ);
        parent.parent.activity.finish();
    }
}
