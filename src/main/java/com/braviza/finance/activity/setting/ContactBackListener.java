/*
 * Back-button handler for the contact screen; each click finishes the ContactActivity it holds.
 */
package com.braviza.finance.activity.setting;

import android.view.View;

class ContactBackListener implements View.OnClickListener {

    final ContactActivity activity;

    ContactBackListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
