/*
 * Confirm button handler for the unbind dialog. It dismisses the dialog, then asks CardPayApi to
 * unbind the card number MyCardActivity holds in bankNumber, reaching the activity through the
 * MyCardUnbindClickListener that built the dialog; MyCardUnbindCallback handles success.
 */
package com.braviza.finance.activity.profile;

import android.view.View;

import com.braviza.finance.api.CardPayApi;
import com.braviza.finance.view.PromptDialog;

class MyCardConfirmListener implements View.OnClickListener {

    final MyCardUnbindClickListener parent;
    final PromptDialog dialog;

    MyCardConfirmListener(MyCardUnbindClickListener parent, PromptDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        CardPayApi.unbindCard(parent.activity, parent.activity.bankNumber, new MyCardUnbindCallback(this));
    }
}
