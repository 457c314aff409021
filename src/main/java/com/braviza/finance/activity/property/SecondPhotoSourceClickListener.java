/*
 * Opens the photo picker at index 1, the ID front image, only while the loan form is editable.
 * Otherwise the tap does nothing.
 */
package com.braviza.finance.activity.property;

import android.view.View;

class SecondPhotoSourceClickListener implements View.OnClickListener {

    final LoanActivity activity;

    SecondPhotoSourceClickListener(LoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.editable)
            activity.photoPicker.show(1);
    }
}
