/*
 * Click handler on the deal tab that starts MessageActivity from the fragment's activity, with no
 * extras and no login check.
 */
package com.braviza.finance.fragment;

import android.content.Intent;
import android.view.View;

import com.braviza.finance.activity.message.MessageActivity;

/**
 * Opens the message list from the deal tab.
 */
class DealMessageClickListener implements View.OnClickListener {
    final DealFragment fragment;

    DealMessageClickListener(DealFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), MessageActivity.class);
        fragment.startActivity(intent);
    }
}
