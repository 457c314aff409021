/*
 * Opens MyDetailsActivity when the action bar's right-hand text on PropertyFragment is tapped.
 * PropertyFragment.updateLoginState installs this listener only in the logged-in branch.
 */
package com.braviza.finance.fragment;

import android.content.Intent;
import android.view.View;

import com.braviza.finance.activity.property.MyDetailsActivity;

class MyDetailsClickListener implements View.OnClickListener {
    final PropertyFragment fragment;

    MyDetailsClickListener(PropertyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), MyDetailsActivity.class);
        fragment.startActivity(intent);
    }
}
