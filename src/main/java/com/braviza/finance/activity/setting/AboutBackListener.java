/*
 * Back-button handler for the About screen; each click finishes the AboutActivity it was built
 * with, returning to the previous screen.
 */
package com.braviza.finance.activity.setting;

import android.view.View;

class AboutBackListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutBackListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
