/*
 * Click handler for the contact row on the About screen; each click starts ContactActivity from
 * the AboutActivity it was built with.
 */
package com.braviza.finance.activity.setting;

import android.content.Intent;
import android.view.View;

//关于-联系我们
class ContactListener implements View.OnClickListener {

    final AboutActivity activity;

    ContactListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ContactActivity.class));
    }
}
