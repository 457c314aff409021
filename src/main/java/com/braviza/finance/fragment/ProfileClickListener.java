/*
 * Opens ProfileActivity when PropertyFragment's profile row is tapped. It runs in either login
 * state, because the row itself has no login check.
 */
package com.braviza.finance.fragment;

import android.content.Intent;
import android.view.View;

import com.braviza.finance.activity.profile.ProfileActivity;

class ProfileClickListener implements View.OnClickListener {
    final PropertyFragment fragment;

    ProfileClickListener(PropertyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ProfileActivity.class);
        fragment.startActivity(intent);
    }
}
