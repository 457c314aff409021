/*
 * Opens LoginActivity from the login link on PayFragment's mask, which is shown only while no
 * non-empty stored account exists.
 */
package com.braviza.finance.fragment;

import android.content.Intent;
import android.view.View;

import com.braviza.finance.activity.account.LoginActivity;

class PayLoginClickListener implements View.OnClickListener {
    final PayFragment fragment;

    PayLoginClickListener(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        fragment.startActivity(intent);
    }
}
