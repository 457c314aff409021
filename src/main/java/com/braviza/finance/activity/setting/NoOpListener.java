/*
 * Click handler attached to the function row on the About screen; its click does nothing.
 */
package com.braviza.finance.activity.setting;

import android.view.View;

class NoOpListener implements View.OnClickListener {

    final AboutActivity activity;

    NoOpListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
