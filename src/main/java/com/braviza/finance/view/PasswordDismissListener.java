/*
 * Removes the background dimming that the password popup applied in show, whenever that popup is
 * dismissed by any path.
 */
package com.braviza.finance.view;

import android.widget.PopupWindow;

class PasswordDismissListener implements PopupWindow.OnDismissListener {
    final PasswordPopupWindow owner;

    PasswordDismissListener(PasswordPopupWindow owner) {
        this.owner = owner;
    }
    @Override
    public void onDismiss() {
        owner.setWindowDim(false);
    }
}
