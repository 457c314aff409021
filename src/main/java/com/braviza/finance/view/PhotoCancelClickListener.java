/*
 * Closes the owning photo popup when its cancel view is clicked; the only state it holds is that
 * popup.
 */
package com.braviza.finance.view;

import android.view.View;

class PhotoCancelClickListener implements View.OnClickListener {
    final PhotoPopupWindow owner;

    PhotoCancelClickListener(PhotoPopupWindow owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
