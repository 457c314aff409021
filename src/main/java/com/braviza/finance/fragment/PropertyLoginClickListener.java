/*
 * Opens LoginActivity from the login link on PropertyFragment's mask, which stays visible while no
 * non-empty stored account is found.
 */
package com.braviza.finance.fragment;

import android.content.Intent;
import android.view.View;

import com.braviza.finance.activity.account.LoginActivity;

class PropertyLoginClickListener implements View.OnClickListener {
    final PropertyFragment fragment;

    PropertyLoginClickListener(PropertyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        fragment.startActivity(intent);
    }
}
