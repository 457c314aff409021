/*
 * Submit handler for AddCardActivity: it rejects an empty card number with a toast, otherwise
 * strips the grouping spaces and asks CardPayApi to look up the card, with AddCardQueryCallback
 * taking the result.
 */
package com.braviza.finance.activity.profile;

import android.text.TextUtils;
import android.view.View;

import com.braviza.finance.R;
import com.braviza.finance.api.CardPayApi;
import com.braviza.finance.util.DialogUtils;

class AddCardSubmitListener implements View.OnClickListener {

    final AddCardActivity activity;

    AddCardSubmitListener(AddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String bankNumber = activity.cardNumberInput.getText().toString();
        if (TextUtils.isEmpty(bankNumber)) {
            DialogUtils.showToastRes(activity, R.string.bind_bank_card_number_empty);
        } else {
            // Removes the spaces AddCardNumberWatcher inserts, so "6222 0012 34" becomes
            // "6222001234"; this same string is both sent and forwarded.
            String bankNumberFormat = bankNumber.replace(" ", "");
            CardPayApi.queryCardBin(activity, bankNumberFormat, new AddCardQueryCallback(this, bankNumberFormat));
        }
    }
}
