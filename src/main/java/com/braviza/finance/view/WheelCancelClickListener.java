/*
 * Cancel button handler for the wheel picker: it moves every wheel back to its first item and
 * closes the popup without calling the selection listener.
 */
package com.braviza.finance.view;

import android.view.View;

class WheelCancelClickListener implements View.OnClickListener {
    final WheelSelectPopupWindow owner;

    WheelCancelClickListener(WheelSelectPopupWindow owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.resetWheels();
        owner.dismiss();
    }
}
