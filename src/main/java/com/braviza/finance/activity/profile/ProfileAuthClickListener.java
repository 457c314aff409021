/*
 * Auth row handler that treats the displayed auth text as state. While it is empty, it opens
 * AuthActivity with request code 300, and ProfileActivity.onActivityResult handles the result.
 * Once it holds a name, it only shows an already-verified toast.
 */
package com.braviza.finance.activity.profile;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.braviza.finance.R;
import com.braviza.finance.util.DialogUtils;

class ProfileAuthClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    ProfileAuthClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String nameAuth = activity.authText.getText().toString();
        if (TextUtils.isEmpty(nameAuth)) {
            Intent intent = new Intent(activity, AuthActivity.class);
            activity.startActivityForResult(intent, 300);
        } else {
            DialogUtils.showToastRes(activity, R.string.profile_auth_already);
        }
    }
}
