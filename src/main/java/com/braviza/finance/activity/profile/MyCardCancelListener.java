/*
 * Cancel button handler for the unbind confirmation dialog built by MyCardUnbindClickListener; it
 * only dismisses that dialog, so no unbind request is sent.
 */
package com.braviza.finance.activity.profile;

import android.view.View;

import com.braviza.finance.view.PromptDialog;

class MyCardCancelListener implements View.OnClickListener {

    final MyCardUnbindClickListener parent;
    final PromptDialog dialog;

    MyCardCancelListener(MyCardUnbindClickListener parent, PromptDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
