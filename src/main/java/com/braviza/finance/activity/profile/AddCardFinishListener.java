/*
 * Click handler that closes AddCardActivity by finishing it, returning to whichever screen sits
 * below it in the back stack.
 */
package com.braviza.finance.activity.profile;

import android.view.View;

class AddCardFinishListener implements View.OnClickListener {

    final AddCardActivity activity;

    AddCardFinishListener(AddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
