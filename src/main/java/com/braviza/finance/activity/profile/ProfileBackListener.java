/*
 * Back button handler that finishes ProfileActivity and returns to the screen that opened the
 * profile.
 */
package com.braviza.finance.activity.profile;

import android.view.View;

class ProfileBackListener implements View.OnClickListener {

    final ProfileActivity activity;

    ProfileBackListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
