/*
 * Base activity for the app: it registers itself with AppManager for the app-wide finish, reports
 * sessions to Umeng analytics on resume and pause, and offers typed view lookup and keyboard
 * hiding.
 */
package com.braviza.finance.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.braviza.finance.app.AppManager;
import com.umeng.analytics.MobclickAgent;

public class BaseFragmentActivity extends FragmentActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);

		MobclickAgent.setDebugMode(true);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);
	}

	public <T extends View> T findView(int id) {
		return (T) findViewById(id);
	}

	public <T extends View> T findView(View v, int id) {
		return (T) v.findViewById(id);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onDestroy() {
		// Pairs with addActivity in onCreate; without it destroyed activities would stay
		// referenced by the singleton stack.
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	public void hideKeyboard() {
		// The try also covers the case of no focused view: getCurrentFocus can return null, and
		// the resulting exception is only logged.
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
