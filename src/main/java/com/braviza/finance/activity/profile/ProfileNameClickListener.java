/*
 * Click listener that ProfileActivity attaches to the account name row, keeping a reference to
 * that activity.
 */
package com.braviza.finance.activity.profile;

import android.view.View;

class ProfileNameClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    ProfileNameClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
