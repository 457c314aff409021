/*
 * Handles taps on PayFragment's transfer entry. A non-empty stored account with name
 * authentication and a bank record opens the scanner; otherwise the bind prompt is shown. With no
 * account, nothing happens.
 */
package com.braviza.finance.fragment;

import android.view.View;

import com.braviza.finance.api.BaseApi;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;

class TransferScanClickListener implements View.OnClickListener {
    final PayFragment fragment;

    TransferScanClickListener(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AccountResp account = BaseResponse.load(fragment.getActivity(), AccountResp.class);
        if (account != null && !account.isEmpty()) {
            if (!account.isNameAuthEmpty() && !account.isBankEmpty()) {
                // Code 102 makes PayFragment.onActivityResult open PayAccountActivity with pay
                // type 2 and the scanned text as the address.
                fragment.openScanner(102);
            } else {
                BaseApi.showBindPrompt(fragment.getActivity(), account);
            }
        }
    }
}
