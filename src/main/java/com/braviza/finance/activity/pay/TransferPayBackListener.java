/*
 * Back button handler for TransferPayActivity. It only finishes the activity.
 */
package com.braviza.finance.activity.pay;

import android.view.View;

class TransferPayBackListener implements View.OnClickListener {

    final TransferPayActivity activity;

    TransferPayBackListener(TransferPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
