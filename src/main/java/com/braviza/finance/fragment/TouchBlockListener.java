package com.braviza.finance.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.braviza.finance.base.BaseFragment;

/**
 * Attached to the login mask; keeps it opaque to input while visible.
 */
class TouchBlockListener implements View.OnTouchListener {
    final BaseFragment fragment;

    TouchBlockListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    // Consumes every touch so the views under the mask cannot be reached
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
