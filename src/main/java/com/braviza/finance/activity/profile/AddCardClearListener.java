/*
 * Click handler for AddCardActivity that wipes the typed card number by setting cardNumberInput's
 * text to the empty string.
 */
package com.braviza.finance.activity.profile;

import android.view.View;

class AddCardClearListener implements View.OnClickListener {

    final AddCardActivity activity;

    AddCardClearListener(AddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cardNumberInput.setText("");
    }
}
