/*
 * Chooses the first real screen after the splash: home if stored Settings exist and mark the app
 * as already used, else the intro; either way the splash is finished so back does not return to
 * it.
 */
package com.braviza.finance.activity;

import android.content.Intent;

import com.braviza.finance.data.Settings;
import com.braviza.finance.data.response.BaseResponse;

class SplashNavigator implements Runnable {
	final SplashActivity splashActivity;

	SplashNavigator(SplashActivity activity) {
		splashActivity = activity;
	}

	@Override
	public void run() {
		Settings settings = BaseResponse.load(splashActivity, Settings.class);
		Intent startIntent;
		if (settings != null && settings.isAlreadyUse()) {
			startIntent = new Intent(splashActivity, HomeActivity.class);
		} else {
			startIntent = new Intent(splashActivity, IntroActivity.class);
		}
		splashActivity.startActivity(startIntent);
		splashActivity.finish();
	}
}
