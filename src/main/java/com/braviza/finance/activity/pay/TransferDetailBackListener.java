/*
 * Back handler for TransferDetailActivity. It only finishes the activity.
 */
package com.braviza.finance.activity.pay;

import android.view.View;

class TransferDetailBackListener implements View.OnClickListener {

    final TransferDetailActivity activity;

    TransferDetailBackListener(TransferDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
