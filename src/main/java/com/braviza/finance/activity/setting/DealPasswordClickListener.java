/*
 * Opens the deal password screen from settings, but only after the stored account data passes the
 * checks below; otherwise it shows a toast and does nothing more.
 */
package com.braviza.finance.activity.setting;

import android.content.Intent;
import android.view.View;

import com.braviza.finance.R;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.util.DialogUtils;

class DealPasswordClickListener implements View.OnClickListener {

    final SettingActivity activity;

    DealPasswordClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AccountResp resp = BaseResponse.load(activity, AccountResp.class);
        // The null test runs first, so the two method calls after it are never made on a null
        // response.
        if (resp == null || resp.isEmpty() || resp.isNameAuthEmpty()) {
            DialogUtils.showToastRes(activity, R.string.profile_auth_no);
            return;
        }
        Intent dealPasswordIntent = new Intent(activity, DealPasswordActivity.class);
        dealPasswordIntent.putExtra("isFirstTime", false);
        // startActivityForResult returns the launched screen's result to this activity tagged with
        // request code 100.
        activity.startActivityForResult(dealPasswordIntent, 100);
    }
}
