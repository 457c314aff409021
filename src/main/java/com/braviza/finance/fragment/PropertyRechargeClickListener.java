/*
 * Recharge click handler on the property tab that reads the stored account on every click, so
 * bindings saved since the tab was drawn are honoured; without a token it does nothing.
 */
package com.braviza.finance.fragment;

import android.content.Intent;
import android.view.View;

import com.braviza.finance.activity.property.RechargeActivity;
import com.braviza.finance.api.BaseApi;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;

/**
 * Opens recharge with the bound card once the account has both name authentication and a bank
 * card; otherwise shows the binding prompt.
 */
class PropertyRechargeClickListener implements View.OnClickListener {
    final PropertyFragment fragment;

    PropertyRechargeClickListener(PropertyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AccountResp account = BaseResponse.load(fragment.getActivity(), AccountResp.class);
        if (account != null && !account.isEmpty()) {
            // Both checks must pass; isBankEmpty requires a non-empty account number, and
            // isNameAuthEmpty looks only at the name-auth string.
            if (!account.isNameAuthEmpty() && !account.isBankEmpty()) {
                Intent intent = new Intent(fragment.getActivity(), RechargeActivity.class);
                intent.putExtra("bankLogo", account.getBankLogo());
                intent.putExtra("bankName", account.getBankName());
                intent.putExtra("bankNumber", account.getBankNo());
                intent.putExtra("bankCardTypeName", account.getBankCardType());
                // Recharge adds the account's mobile number, which the withdraw handler does not
                // pass.
                intent.putExtra("mobile", account.getMobile());
                fragment.startActivity(intent);
            } else {
                BaseApi.showBindPrompt(fragment.getActivity(), account);
            }
        }
    }
}
