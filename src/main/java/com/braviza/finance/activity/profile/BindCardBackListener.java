/*
 * Back button handler for BindCardActivity that finishes it, dropping whatever was typed into the
 * binding form.
 */
package com.braviza.finance.activity.profile;

import android.view.View;

class BindCardBackListener implements View.OnClickListener {

    final BindCardActivity activity;

    BindCardBackListener(BindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
