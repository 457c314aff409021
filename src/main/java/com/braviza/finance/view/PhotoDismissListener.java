/*
 * Removes the background dimming that the photo popup applied when shown, whenever that popup is
 * dismissed.
 */
package com.braviza.finance.view;

import android.widget.PopupWindow;

class PhotoDismissListener implements PopupWindow.OnDismissListener {
    final PhotoPopupWindow owner;

    PhotoDismissListener(PhotoPopupWindow owner) {
        this.owner = owner;
    }
    @Override
    public void onDismiss() {
        owner.setWindowDim(false);
    }
}
