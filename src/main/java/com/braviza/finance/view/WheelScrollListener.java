/*
 * Keeps the picker's shared scrolling flag true from the moment a wheel starts scrolling until it
 * finishes, so change events can be told apart from settled values.
 */
package com.braviza.finance.view;

import com.xthird.wheelview.OnWheelScrollListener;
import com.xthird.wheelview.WheelView;

class WheelScrollListener implements OnWheelScrollListener {
    final WheelSelectPopupWindow owner;

    WheelScrollListener(WheelSelectPopupWindow owner) {
        this.owner = owner;
    }
    @Override
    public void onScrollingStarted(WheelView wheel) {
        owner.scrolling = true;
    }
    @Override
    public void onScrollingFinished(WheelView wheel) {
        owner.scrolling = false;
    }


}
