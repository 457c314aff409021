/*
 * Opens TransferDetailActivity from the right action-bar text on PayFragment.
 * PayFragment.updateLoginState installs this text only while a non-empty stored account exists.
 */
package com.braviza.finance.fragment;

import android.content.Intent;
import android.view.View;

import com.braviza.finance.activity.pay.TransferDetailActivity;

class TransferDetailClickListener implements View.OnClickListener {
    final PayFragment fragment;

    TransferDetailClickListener(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), TransferDetailActivity.class);
        fragment.startActivity(intent);
    }
}
