/*
 * Click handler for the photo popup's album choice. It closes the popup, then asks the system
 * picker for an image from external storage.
 */
package com.braviza.finance.view;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class AlbumClickListener implements View.OnClickListener {
    final PhotoPopupWindow owner;

    AlbumClickListener(PhotoPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Started from the owner's activity, so the picked image comes back to that activity's
        // onActivityResult under this request code.
        owner.activity.startActivityForResult(intent, 9002);
    }
}
