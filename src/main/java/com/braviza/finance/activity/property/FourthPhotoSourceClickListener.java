/*
 * Opens the photo picker at index 3, which LoanPhotoSelectListener uploads as the general photo.
 * The picker opens only while the loan form is editable.
 */
package com.braviza.finance.activity.property;

import android.view.View;

class FourthPhotoSourceClickListener implements View.OnClickListener {

    final LoanActivity activity;

    FourthPhotoSourceClickListener(LoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.editable)
            activity.photoPicker.show(3);
    }
}
