/*
 * Close button handler for TransferPayActivity. Like the back handler, it only finishes the
 * activity.
 */
package com.braviza.finance.activity.pay;

import android.view.View;

class TransferPayCloseListener implements View.OnClickListener {

    final TransferPayActivity activity;

    TransferPayCloseListener(TransferPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
