/*
 * After the ID front image uploads, hides its hint, shows the local file in the front-side slot,
 * and stores the returned file name in idCardCover. Submit checks this second and sends it with
 * the loan request.
 */
package com.braviza.finance.activity.property;

import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.tx.UploadFileResp;
import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.util.ImageLoaderConfig;

class IdFrontUploadCallback extends ResultCallback {

    final LoanPhotoSelectListener listener;
    final String path;

    IdFrontUploadCallback(LoanPhotoSelectListener listener, String path) {
        this.listener = listener;
        this.path = path;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        listener.activity.addFrontHint.setVisibility(View.INVISIBLE);
        DisplayImageOptions options = ImageLoaderConfig.createFadeInOptions();
        ImageLoader.getInstance().displayImage("file://" + path, listener.activity.idFrontImage, options);
        UploadFileResp fileResp = (UploadFileResp) response;
        // Until this assignment runs, idCardCover keeps its earlier value. If that value is empty,
        // submit stops at the ID-front toast.
        listener.activity.idCardCover = fileResp.getFileName();
    }
}
