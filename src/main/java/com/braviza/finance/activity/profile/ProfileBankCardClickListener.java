/*
 * Bank card row handler that picks the next screen from the stored AccountResp: AddCardActivity
 * when no card is bound, MyCardActivity otherwise.
 */
package com.braviza.finance.activity.profile;

import android.content.Intent;
import android.view.View;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;

class ProfileBankCardClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    ProfileBankCardClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AccountResp accountResp = BaseResponse.load(activity, AccountResp.class);
        // With no stored account, or an empty one, the tap starts nothing;
        // ProfileActivity.onResume refreshes the bank row after either screen returns.
        if (accountResp != null && !accountResp.isEmpty()) {
            Intent intent = null;
            if (accountResp.isBankEmpty()) {
                intent = new Intent(activity, AddCardActivity.class);
            } else {
                intent = new Intent(activity, MyCardActivity.class);
            }
            activity.startActivity(intent);
        }
    }
}
