/*
 * Opens the photo picker at index 0, the head photo, only while the loan form is editable.
 * Otherwise the tap is ignored.
 */
package com.braviza.finance.activity.property;

import android.view.View;

class FirstPhotoSourceClickListener implements View.OnClickListener {

    final LoanActivity activity;

    FirstPhotoSourceClickListener(LoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.editable)
            activity.photoPicker.show(0);
    }
}
