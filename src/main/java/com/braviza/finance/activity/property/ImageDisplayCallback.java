/*
 * On a successful request, passes the captured path, image view and hint view to
 * LoanActivity.showImage. The image is therefore displayed only when the call succeeds.
 */
package com.braviza.finance.activity.property;

import android.widget.ImageView;
import android.widget.TextView;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.http.ResultCallback;

class ImageDisplayCallback extends ResultCallback {

    final LoanActivity activity;
    final String path;
    final ImageView imageView;
    final TextView textView;

    ImageDisplayCallback(LoanActivity activity, String path, ImageView imageView, TextView textView) {
        this.activity = activity;
        this.path = path;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        // Only success is overridden; failure handling is whatever ResultCallback provides.
        this.activity.showImage(this.path, this.imageView, this.textView);
    }
}
