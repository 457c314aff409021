/*
 * Shows the splash layout, requests the general settings and starts an SDK boot, while a runnable
 * posted for 1.5 seconds later moves on to the next screen.
 */
package com.braviza.finance.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.braviza.finance.R;
import com.braviza.finance.api.SakApi;
import com.braviza.finance.base.BaseActivity;

public class SplashActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// The 1500 ms delay counts from this post, not from the end of setup.
		new Handler().postDelayed(new SplashNavigator(this), 1500L);
		initSettings();
		org.android.sdk.core.boot.Bootstrap.init(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// ignore key presses while the splash is shown
		return true;
	}

	private void initSettings() {
		SakApi.getGeneralSetting(this, null);
	}

}
