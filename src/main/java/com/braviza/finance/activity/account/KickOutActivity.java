/*
 * Shows the kicked-out notice. onCreate sets the layout, then posts a KickOutTask to the main
 * thread's queue, so it runs only after onCreate returns; the task gets this activity and the
 * intent's "content" extra. showLogoutDialog builds a prompt that back presses and outside taps
 * cannot close, leaving only its OK button, which is wired to LogoutClickListener.
 */
package com.braviza.finance.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.braviza.finance.R;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.view.PromptDialog;

/**
 * 账号在其他设备登录时的提示，确定后回到登录页
 */
public class KickOutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kick_out);

		new Handler().post(new KickOutTask(this, getIntent().getStringExtra("content")));
	}

	void showLogoutDialog(String message) {
		PromptDialog dialog = new PromptDialog(this);
		dialog.setTitleText(getString(R.string.prompt));
		// A null or empty message falls back to the default another-device text.
		dialog.setContent(TextUtils.isEmpty(message) ? getString(R.string.login_on_another_phone) : message);
		dialog.setShowCancel(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setSureText(getString(R.string.ok));
		dialog.setSureListener(new LogoutClickListener(this, dialog));
		dialog.show();
	}
}
