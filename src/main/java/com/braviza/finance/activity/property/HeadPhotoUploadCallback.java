package com.braviza.finance.activity.property;

import com.braviza.finance.R;
import com.braviza.finance.api.AccountApi;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.SetHeaderResp;
import com.braviza.finance.http.ResultCallback;

/**
 * Shows the local file as the avatar once the header upload succeeds, and stores the returned
 * header URL that submit checks.
 */
class HeadPhotoUploadCallback extends ResultCallback {

    final LoanPhotoSelectListener listener;
    final String path;

    HeadPhotoUploadCallback(LoanPhotoSelectListener listener, String path) {
        this.listener = listener;
        this.path = path;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        listener.activity.headUrl = ((SetHeaderResp) response).getHeader();
        listener.activity.headTitle.setText(R.string.my_borrow_upload_head2);
        AccountApi.loadAvatar(listener.activity, listener.activity.headImage, "file://" + path);
    }
}
