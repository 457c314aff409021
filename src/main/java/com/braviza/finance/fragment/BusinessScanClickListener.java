/*
 * Handles taps on PayFragment's business-pay area. If the stored account exists, is not empty, and
 * has both name authentication and a bank record, it opens the scanner with request code 101.
 * Otherwise it shows the bind prompt.
 */
package com.braviza.finance.fragment;

import android.view.View;

import com.braviza.finance.api.BaseApi;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;

class BusinessScanClickListener implements View.OnClickListener {
    final PayFragment fragment;

    BusinessScanClickListener(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AccountResp account = BaseResponse.load(fragment.getActivity(), AccountResp.class);
        // With no stored account, or an empty one, the tap does nothing; PayFragment's mask covers
        // its views in that state.
        if (account != null && !account.isEmpty()) {
            if (!account.isNameAuthEmpty() && !account.isBankEmpty()) {
                fragment.openScanner(101);
            } else {
                BaseApi.showBindPrompt(fragment.getActivity(), account);
            }
        }
    }
}
