/*
 * Withdraw click handler on the property tab: it loads the stored account, does nothing without a
 * token, opens WithdrawActivity with the bound card's details when name authentication and bank
 * card both exist, and otherwise shows BaseApi's binding prompt.
 */
package com.braviza.finance.fragment;

import android.content.Intent;
import android.view.View;

import com.braviza.finance.activity.property.WithdrawActivity;
import com.braviza.finance.api.BaseApi;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;

/**
 * Opens withdrawal to the bound card after the same name-auth and bank checks as recharge.
 */
class PropertyCashClickListener implements View.OnClickListener {
    final PropertyFragment fragment;

    PropertyCashClickListener(PropertyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AccountResp account = BaseResponse.load(fragment.getActivity(), AccountResp.class);
        // No stored token means a silent no-op: unlike the deal tab, no login screen is opened.
        if (account != null && !account.isEmpty()) {
            if (!account.isNameAuthEmpty() && !account.isBankEmpty()) {
                Intent intent = new Intent(fragment.getActivity(), WithdrawActivity.class);
                // Same card extras and keys as the recharge handler, minus the mobile number.
                intent.putExtra("bankLogo", account.getBankLogo());
                intent.putExtra("bankName", account.getBankName());
                intent.putExtra("bankNumber", account.getBankNo());
                intent.putExtra("bankCardTypeName", account.getBankCardType());
                fragment.startActivity(intent);
            } else {
                BaseApi.showBindPrompt(fragment.getActivity(), account);
            }
        }
    }
}
