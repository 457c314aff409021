/*
 * Dismisses the prompt dialog it was built with when the clicked view fires, serving as that
 * dialog's confirm action.
 */
package com.braviza.finance.activity;

import android.view.View;

import com.braviza.finance.view.PromptDialog;

class DialogDismissListener implements View.OnClickListener {
	final HomeActivity homeActivity;
	final PromptDialog dialog;

	DialogDismissListener(HomeActivity activity, PromptDialog dialog) {
		homeActivity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
