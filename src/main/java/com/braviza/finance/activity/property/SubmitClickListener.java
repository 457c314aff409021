/*
 * Checks that all four uploads are done, in the order head, ID front, ID back, general photo. It
 * shows a toast for the first one missing; only when all four are set does it send the loan
 * request with SubmitResponseCallback.
 */
package com.braviza.finance.activity.property;

import android.text.TextUtils;
import android.view.View;

import com.braviza.finance.R;
import com.braviza.finance.api.TradeApi;
import com.braviza.finance.util.DialogUtils;

class SubmitClickListener implements View.OnClickListener {

    final LoanActivity activity;

    SubmitClickListener(LoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isEmpty treats null and "" alike, so a slot that was never uploaded counts as missing.
        if (TextUtils.isEmpty(activity.headUrl)) {
            DialogUtils.showToastRes(activity, R.string.my_borrow_upload_head);
        } else if (TextUtils.isEmpty(activity.idCardCover)) {
            DialogUtils.showToastRes(activity, R.string.my_borrow_upload_id_front_image);
        } else if (TextUtils.isEmpty(activity.idCardBack)) {
            DialogUtils.showToastRes(activity, R.string.my_borrow_upload_id_back_image);
        } else if (TextUtils.isEmpty(activity.generalPhoto)) {
            DialogUtils.showToastRes(activity, R.string.my_borrow_upload_photo);
        } else {
            // The head photo is required above but was already sent through the header call, so
            // only the three file names go with this request.
            TradeApi.requestLoan(activity, activity.idCardCover, activity.idCardBack, activity.generalPhoto,
                    new SubmitResponseCallback(this));
        }
    }
}
