/*
 * Closes the message screen when the action bar's left button, as wired in MessageActivity, is
 * tapped.
 */
package com.braviza.finance.activity.message;

import android.view.View;

class MessageBackListener implements View.OnClickListener {
  final MessageActivity activity;

  MessageBackListener(MessageActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.finish();
  }
}
