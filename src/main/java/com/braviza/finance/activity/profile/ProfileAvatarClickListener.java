/*
 * Avatar row handler that opens ProfileActivity's photo picker with cropping on; the picked photo
 * goes to ProfileImagePickerListener.
 */
package com.braviza.finance.activity.profile;

import android.view.View;

class ProfileAvatarClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    ProfileAvatarClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.imagePicker.showWithCrop(0, true);
    }
}
