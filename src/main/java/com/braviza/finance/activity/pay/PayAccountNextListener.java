/*
 * Handles the Next button on PayAccountActivity. It first rejects a transfer to the user's own
 * mobile number, then routes by payType. For payType 3 it asks the server for the wallet address
 * of the typed mobile, and WalletLookupCallback writes that address into addressView. Once
 * addressView holds an address, the click opens BusinessPayActivity for type 1 or PhonePayActivity
 * for types 2 and 3, passing account and address as extras. It then finishes this screen.
 */
package com.braviza.finance.activity.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.braviza.finance.R;
import com.braviza.finance.api.SakApi;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.util.DialogUtils;

class PayAccountNextListener implements View.OnClickListener {

    final PayAccountActivity activity;

    PayAccountNextListener(PayAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String account = activity.accountInput.getText().toString();
        String address = activity.addressView.getText().toString();
        // The self-transfer check uses the cached account. When no account is cached, the check is
        // skipped.
        AccountResp acc = BaseResponse.load(activity, AccountResp.class);
        if (acc != null) {
            if (TextUtils.equals(acc.getMobile(), account)) {
                DialogUtils.showToastRes(activity, R.string.transfer_to_self_hint);
                return;
            }
        }

        if (activity.payType == 3) {
            // For payType 3 an empty account is rejected with a toast before any lookup is sent.
            if (TextUtils.isEmpty(account)) {
                DialogUtils.showToastRes(activity, R.string.pay_transfer_person_empty);
                return;
            }
            // The lookup is asynchronous, so this click carries on below with whatever addressView
            // shows right now. If it is still empty, the method returns, and a later tap is needed
            // after WalletLookupCallback has filled it.
            SakApi.walletFromMobile(activity, account, new WalletLookupCallback(this));

        }

        // An empty address ends the click for every payType, without showing a message.
        if (TextUtils.isEmpty(address)) {
            return;
        }

        if (activity.payType == 1) {
            Intent intent = new Intent(activity, BusinessPayActivity.class);
            intent.putExtra("account", account);
            intent.putExtra("address", address);
            activity.startActivity(intent);
            activity.finish();
        } else if (activity.payType == 2) {
            Intent intent = new Intent(activity, PhonePayActivity.class);
            intent.putExtra("account", account);
            intent.putExtra("address", address);
            // Types 2 and 3 both open PhonePayActivity, and this extra tells it which of the two
            // routes was taken.
            intent.putExtra("type", 2);
            activity.startActivity(intent);
            activity.finish();
        } else if (activity.payType == 3) {
            Intent intent = new Intent(activity, PhonePayActivity.class);
            intent.putExtra("account", account);
            intent.putExtra("address", address);
            intent.putExtra("type", 3);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
