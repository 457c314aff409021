/*
 * Success handler for the card binding request sent by BindCardSubmitListener; it toasts the
 * server's message on BindCardActivity and then finishes that activity.
 */
package com.braviza.finance.activity.profile;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.util.DialogUtils;

class BindCardSubmitCallback extends ResultCallback {

    final BindCardSubmitListener parent;

    BindCardSubmitCallback(BindCardSubmitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(BaseResponse resp) {
        super.onSuccess(resp);
        DialogUtils.showToast(parent.activity, resp.msg);
        parent.activity.finish();
    }
}
