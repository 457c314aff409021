/*
 * Confirm button handler: reports the joined wheel values to the selection listener, then resets
 * and closes the picker; with no listener set, the click does nothing.
 */
package com.braviza.finance.view;

import android.view.View;

class WheelEnterClickListener implements View.OnClickListener {
    final WheelSelectPopupWindow owner;

    WheelEnterClickListener(WheelSelectPopupWindow owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onSelected(owner.getSelectedValue());
            owner.resetWheels();
            owner.dismiss();
        }
    }
}
