/*
 * Success handler for the card number lookup started by AddCardSubmitListener. It copies the bank
 * logo, name, card type and code from the QueryCardResp, adds the space-free card number it was
 * built with, and opens BindCardActivity with them as extras before finishing AddCardActivity.
 */
package com.braviza.finance.activity.profile;

import android.content.Intent;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.cardpay.QueryCardResp;
import com.braviza.finance.http.ResultCallback;

class AddCardQueryCallback extends ResultCallback {

    final AddCardSubmitListener parent;
    /**
     * Card number without spaces, kept from the request so it can be forwarded with the lookup
     * result.
     */
    final String bankNumber;

    AddCardQueryCallback(AddCardSubmitListener parent, String bankNumber) {
        this.parent = parent;
        this.bankNumber = bankNumber;
    }

    @Override
    public void onSuccess(BaseResponse resp) {
        super.onSuccess(resp);
        // The cast expects the lookup to answer with a QueryCardResp; any other response type
        // throws ClassCastException here.
        QueryCardResp queryCardResp = (QueryCardResp) resp;
        String bankLogo = queryCardResp.getBankLogo();
        String bankName = queryCardResp.getBankName();
        String bankCardTypeName = queryCardResp.getBankCardTypeName();
        String bankCode = queryCardResp.getBankCode();
        Intent intent = new Intent(parent.activity, BindCardActivity.class);
        intent.putExtra("bankLogo", bankLogo);
        intent.putExtra("bankName", bankName);
        intent.putExtra("bankNumber", bankNumber);
        intent.putExtra("bankCardTypeName", bankCardTypeName);
        intent.putExtra("bankCode", bankCode);
        parent.activity.startActivity(intent);
        // Finishing AddCardActivity after starting the next screen removes it from the back stack,
        // so backing out of BindCardActivity skips the entry form.
        parent.activity.finish();
    }
}
