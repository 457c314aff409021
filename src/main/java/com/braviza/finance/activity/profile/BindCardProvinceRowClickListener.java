package com.braviza.finance.activity.profile;

import android.view.View;

/**
 * Loads the province list when the province row is tapped.
 */
class BindCardProvinceRowClickListener implements View.OnClickListener {

    final BindCardActivity activity;

    BindCardProvinceRowClickListener(BindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Every tap calls fetchProvinces; no stored list is checked here first.
        activity.fetchProvinces();
    }
}
