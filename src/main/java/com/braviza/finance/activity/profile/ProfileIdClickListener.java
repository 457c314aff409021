/*
 * Click listener that ProfileActivity attaches to the account id row, keeping a reference to that
 * activity.
 */
package com.braviza.finance.activity.profile;

import android.view.View;

class ProfileIdClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    ProfileIdClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
