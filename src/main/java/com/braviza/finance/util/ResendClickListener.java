/*
 * Passes each click on the countdown's TextView to the caller's ResendListener, without starting
 * or checking the countdown.
 */
package com.braviza.finance.util;

import android.view.View;

class ResendClickListener implements android.view.View.OnClickListener {
    final CountdownUtil countdown;
    final CountdownUtil.ResendListener listener;

    ResendClickListener(CountdownUtil countdown, CountdownUtil.ResendListener listener) {
        this.countdown=countdown;
        this.listener=listener;
    }

    @Override
    public void onClick(View v) {
        listener.onResend();
    }
}
