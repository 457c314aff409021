/*
 * Sends a picked photo to the upload call for its slot and pairs that call with a callback that
 * updates LoanActivity. Each callback reaches the activity's views and fields through this
 * listener's activity field. The head photo uses the account header API; the other slots use the
 * generic file upload.
 */
package com.braviza.finance.activity.property;

import android.util.Log;

import com.braviza.finance.api.AccountApi;
import com.braviza.finance.api.TradeApi;
import com.braviza.finance.view.PhotoPopupWindow;

/**
 * Uploads the selected photo for the slot given by index: 0 head, 1 ID front, 2 ID back, 3 photo.
 */
class LoanPhotoSelectListener implements PhotoPopupWindow.OnPhotoSelectedListener {

    /**
     * All four upload callbacks read and write the form through this reference.
     */
    final LoanActivity activity;

    LoanPhotoSelectListener(LoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoSelected(int index, String path) {
        Log.d("====PhotoPopupWindow====", "onPhotoSelected==path:" + path);
        // An index outside 0 to 3 matches no case, so nothing is uploaded and no feedback is
        // shown.
        switch (index) {
            case 0: {
                // The head photo goes to the header call, whose response carries a header URL
                // rather than an uploaded file name.
                AccountApi.setHeader(activity, path, new HeadPhotoUploadCallback(this, path));
            }
            break;

            case 1: {
                TradeApi.uploadFile(activity, path, new IdFrontUploadCallback(this, path));
            }
            break;

            case 2: {
                TradeApi.uploadFile(activity, path, new IdBackUploadCallback(this, path));
            }
            break;

            case 3: {
                TradeApi.uploadFile(activity, path, new ExtraPhotoUploadCallback(this, path));
            }
            break;
        }
    }
}
