/*
 * Closes the wheel picker on any touch of its outer layout and returns false, so the touch is not
 * consumed and still reaches that view's normal handling.
 */
package com.braviza.finance.view;

import android.view.MotionEvent;
import android.view.View;

class WheelTouchListener implements View.OnTouchListener {
    final WheelSelectPopupWindow owner;

    WheelTouchListener(WheelSelectPopupWindow owner) {
        this.owner = owner;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.dismiss();

        return false;
    }
}
