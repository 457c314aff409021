/*
 * Back button handler that finishes MyCardActivity, leaving the card details screen without
 * changing the bound card.
 */
package com.braviza.finance.activity.profile;

import android.view.View;

class MyCardBackListener implements View.OnClickListener {

    final MyCardActivity activity;

    MyCardBackListener(MyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
