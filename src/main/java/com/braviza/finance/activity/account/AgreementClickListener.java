/*
 * Opens the registration agreement page: clicking the agreement link on the register screen starts
 * WebShowActivity, passing a localized title and a fixed page address as the "title" and "url"
 * extras.
 */
package com.braviza.finance.activity.account;

import android.content.Intent;
import android.view.View;

import com.braviza.finance.R;
import com.braviza.finance.activity.WebShowActivity;

class AgreementClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    AgreementClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebShowActivity.class);
        intent.putExtra("title", activity.getString(R.string.register_agreement_title));
        intent.putExtra("url", "http://lc.finance.example/content/agreement.do?id=1");
        activity.startActivity(intent);
    }

}
