/*
 * Click handler for the forget link on the deal-password screen. It starts ResetDealActivity for a
 * result with request code 100, which DealPasswordActivity.onActivityResult checks.
 */
package com.braviza.finance.activity.setting;

import android.content.Intent;
import android.view.View;

class ResetDealOpenListener implements View.OnClickListener {

    final DealPasswordActivity activity;

    ResetDealOpenListener(DealPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ResetDealActivity.class);
        activity.startActivityForResult(intent, 100);
    }
}
