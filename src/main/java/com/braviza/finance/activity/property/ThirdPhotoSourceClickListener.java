/*
 * Opens the photo picker at index 2, the ID back image, only while the loan form is editable.
 */
package com.braviza.finance.activity.property;

import android.view.View;

class ThirdPhotoSourceClickListener implements View.OnClickListener {

    final LoanActivity activity;

    ThirdPhotoSourceClickListener(LoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.editable)
            activity.photoPicker.show(2);
    }
}
