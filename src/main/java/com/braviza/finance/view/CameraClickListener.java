/*
 * Click handler for the photo popup's camera choice. It closes the popup and then, only if the
 * popup's prepareStorage succeeds, starts the camera with the popup's photoFile as the output
 * target.
 */
package com.braviza.finance.view;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final PhotoPopupWindow owner;

    CameraClickListener(PhotoPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        // On false nothing is launched, and the popup is already dismissed.
        if (owner.prepareStorage()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(owner.photoFile));
            owner.activity.startActivityForResult(intent, 9001);
        }
    }
}
