/*
 * Handles taps on PayFragment's phone-pay entry. With a non-empty stored account that has name
 * authentication and a bank record, it goes straight to PayAccountActivity without scanning.
 * Otherwise it shows the bind prompt.
 */
package com.braviza.finance.fragment;

import android.view.View;

import com.braviza.finance.api.BaseApi;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;

class PhonePayClickListener implements View.OnClickListener {
    final PayFragment fragment;

    PhonePayClickListener(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AccountResp account = BaseResponse.load(fragment.getActivity(), AccountResp.class);
        if (account != null && !account.isEmpty()) {
            if (!account.isNameAuthEmpty() && !account.isBankEmpty()) {
                // Pay type 3 and an empty address; openPayAccount stores "" for both phone and
                // address.
                fragment.openPayAccount(3, "");
            } else {
                BaseApi.showBindPrompt(fragment.getActivity(), account);
            }
        }
    }
}
