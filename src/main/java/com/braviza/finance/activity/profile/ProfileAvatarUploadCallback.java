package com.braviza.finance.activity.profile;

import com.braviza.finance.api.AccountApi;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;

/**
 * After a successful upload, shows the local file as the avatar without downloading it again.
 */
class ProfileAvatarUploadCallback extends ResultCallback {

    final ProfileImagePickerListener parent;
    final String imagePath;

    ProfileAvatarUploadCallback(ProfileImagePickerListener parent, String imagePath) {
        this.parent = parent;
        this.imagePath = imagePath;
    }

    @Override
    public void onSuccess(BaseResponse resp) {
        super.onSuccess(resp);
        AccountApi.loadAvatar(parent.activity, parent.activity.headerImage, "file://" + imagePath);
    }
}
