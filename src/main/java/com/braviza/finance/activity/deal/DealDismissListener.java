/*
 * Closes the prompt without sending any request, so the order and its row stay as they were;
 * OrderListActivity passes itself through the BaseActivity parameter.
 */
package com.braviza.finance.activity.deal;

import android.view.View;

import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.view.PromptDialog;

/**
 * Cancel button of the cancel-order prompt: just dismisses it.
 */
class DealDismissListener implements View.OnClickListener {
  final BaseActivity activity;
  final PromptDialog dialog;

  DealDismissListener(BaseActivity activity, PromptDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    dialog.dismiss();
  }
}
