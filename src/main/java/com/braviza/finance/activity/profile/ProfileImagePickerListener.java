/*
 * Receives the photo picked in ProfileActivity's picker. For option 0 it uploads the file at path
 * through AccountApi.setHeader, passing the path on so ProfileAvatarUploadCallback can show it
 * afterwards. Other options are ignored.
 */
package com.braviza.finance.activity.profile;

import com.braviza.finance.api.AccountApi;
import com.braviza.finance.view.PhotoPopupWindow;

class ProfileImagePickerListener implements PhotoPopupWindow.OnPhotoSelectedListener {

    final ProfileActivity activity;

    ProfileImagePickerListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoSelected(int option, String path) {
        switch (option) {
            case 0:
                AccountApi.setHeader(activity, path, new ProfileAvatarUploadCallback(this, path));
                break;
        }
    }
}
