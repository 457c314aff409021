package com.braviza.finance.activity.profile;

import android.view.View;

/**
 * Loads the province list again when the refresh control is tapped.
 */
class BindCardRefreshListener implements View.OnClickListener {

    final BindCardActivity activity;

    BindCardRefreshListener(BindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.fetchProvinces();
    }
}
