/*
 * Common base activity that registers itself with AppManager for its whole lifetime, reports page
 * views to MobclickAgent by hand in onResume and onPause, and offers typed view lookup and
 * keyboard hiding.
 */
package com.braviza.finance.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.braviza.finance.app.AppManager;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);

		MobclickAgent.setDebugMode(true);
		// 关闭Activity自带的页面统计，页面统计在 onResume 和 onPause 中手动调用
		MobclickAgent.openActivityDurationTrack(false);

		// 第三方在线参数
		MobclickAgent.updateOnlineConfig(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * The cast is unchecked, so a wrong target type fails with ClassCastException where the caller
	 * assigns the result.
	 */
	public <T extends View> T findView(int id) {
		return (T) findViewById(id);
	}

	public <T extends View> T findView(View v, int id) {
		return (T) v.findViewById(id);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every subclass reports the package name as its page, so all activities are counted as
		// one page; onPause ends that same name.
		MobclickAgent.onPageStart(getPackageName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getPackageName());
		MobclickAgent.onPause(this);
	}

	@Override
	public void onDestroy() {
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}
	
	@TargetApi(3)
	public void hideKeyboard(){
		// If no view has focus, getCurrentFocus returns null and the resulting exception is caught
		// and only printed.
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus()
					.getApplicationWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
