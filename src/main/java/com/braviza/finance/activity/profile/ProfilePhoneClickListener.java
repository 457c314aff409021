/*
 * Click listener that ProfileActivity attaches to the phone row, keeping a reference to that
 * activity.
 */
package com.braviza.finance.activity.profile;

import android.view.View;

class ProfilePhoneClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    ProfilePhoneClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
