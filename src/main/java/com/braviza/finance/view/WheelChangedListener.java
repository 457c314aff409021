/*
 * Receives wheel value changes for the picker and checks the owner's scrolling flag, which
 * WheelScrollListener keeps set while a wheel is moving.
 */
package com.braviza.finance.view;

import com.xthird.wheelview.OnWheelChangedListener;
import com.xthird.wheelview.WheelView;

    class WheelChangedListener implements OnWheelChangedListener {
        final WheelSelectPopupWindow owner;

        WheelChangedListener(WheelSelectPopupWindow owner) {
            this.owner = owner;
        }
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            if (!owner.scrolling) {
            }
        }
    }
