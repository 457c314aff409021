/*
 * QR row handler that opens MyQrActivity from the property package on top of the profile screen,
 * passing no extras and expecting no result.
 */
package com.braviza.finance.activity.profile;

import android.content.Intent;
import android.view.View;

import com.braviza.finance.activity.property.MyQrActivity;

class ProfileQrClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    ProfileQrClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MyQrActivity.class);
        activity.startActivity(intent);
    }
}
