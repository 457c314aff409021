/*
 * Success handler for unbinding. It toasts the server's message, opens AddCardActivity and
 * finishes MyCardActivity, so after unbinding the user lands on the add-card form. The activity is
 * reached through two parent links, the confirm listener and then the unbind click listener.
 */
package com.braviza.finance.activity.profile;

import android.content.Intent;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.util.DialogUtils;

class MyCardUnbindCallback extends ResultCallback {

    final MyCardConfirmListener parent;

    MyCardUnbindCallback(MyCardConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(BaseResponse resp) {
        super.onSuccess(resp);
        DialogUtils.showToast(parent.parent.activity, resp.msg);
        Intent intent = new Intent(parent.parent.activity, AddCardActivity.class);
        parent.parent.activity.startActivity(intent);
        parent.parent.activity.finish();
    }
}
