/*
 * Hosts the main screen: a pager of deal, pay and property fragments kept in step with a row of
 * radio tabs, each side changing the other through the page and tab listeners. onCreate checks for
 * updates, marks the app as used, registers a receiver for login, logout, kick-out and exit
 * broadcasts (removed in onDestroy) and, for a stored logged-in account, schedules a check for a
 * new expert message that is shown in a prompt dialog. Back must be pressed twice within two
 * seconds to leave.
 */
package com.braviza.finance.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.braviza.finance.R;
import com.braviza.finance.base.BaseFragment;
import com.braviza.finance.base.BaseFragmentActivity;
import com.braviza.finance.app.AppManager;
import com.braviza.finance.fragment.DealFragment;
import com.braviza.finance.fragment.PayFragment;
import com.braviza.finance.fragment.PropertyFragment;
import com.braviza.finance.activity.account.KickOutActivity;
import com.braviza.finance.activity.account.LoginActivity;
import com.braviza.finance.data.Settings;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.util.DialogUtils;
import com.braviza.finance.util.UpdateUtils;
import com.braviza.finance.view.PromptDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseFragmentActivity {
	/**
	 * Package-visible so the tab listeners can change its page.
	 */
	ViewPager viewPager;
	private RadioGroup tabGroup;
	private RadioButton dealTab;
	private RadioButton payTab;
	private RadioButton propertyTab;

	/**
	 * Held in page order 0 deal, 1 pay, 2 property, matching the tab listeners and onPageSelected;
	 * instantiateItem replaces entries but never changes the size.
	 */
	private List<BaseFragment> fragments;
	private TabPagerAdapter pagerAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		UpdateUtils.checkUpdate(this);
		initViews();
		initData();
		bindListeners();
	}

	private void initViews() {
		viewPager = findView(R.id.view_pager);
		tabGroup = findView(R.id.tabs);
		dealTab = findView(R.id.tab_deal);
		payTab = findView(R.id.tab_pay);
		propertyTab = findView(R.id.tab_property);
	}

	private void initData() {
		fragments = new ArrayList<BaseFragment>();
		DealFragment dealFragment = new DealFragment();
		fragments.add(dealFragment);
		PayFragment payFragment = new PayFragment();
		fragments.add(payFragment);
		PropertyFragment propertyFragment = new PropertyFragment();
		fragments.add(propertyFragment);

		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		Settings.setAlreadyUse(this, true);

		registerActionReceiver();

		checkExpertMessage();
	}

	private void bindListeners() {
		// Pager and tabs drive each other, but the loop stops: setChecked on an already-checked
		// button fires no listener, and setCurrentItem to the page already shown selects nothing
		// new.
		viewPager.setOnPageChangeListener(new TabPageListener());
		dealTab.setOnCheckedChangeListener(new DealTabListener(this));
		payTab.setOnCheckedChangeListener(new PayTabListener(this));
		propertyTab.setOnCheckedChangeListener(new PropertyTabListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		unregisterActionReceiver();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackPress();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Zero makes the first press always fall in the hint branch.
	 */
	private long lastBackPressTime = 0L;

	private void handleBackPress() {
		// Example: a hint at t=10000 ms, then a press at 11500 gives 1500, not over 2000, so the
		// app exits; a press at 12500 instead gives 2500 and only shows the hint again, restarting
		// the window.
		if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
			lastBackPressTime = System.currentTimeMillis();
			DialogUtils.showToastRes(this, R.string.next_press_to_exit);
		} else {
			exitApp();
		}
	}

	private void exitApp() {
		try {
			AppManager.getInstance().finishAll(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void registerActionReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.braviza.finance.login");
		filter.addAction("com.braviza.finance.logout");
		filter.addAction("com.braviza.finance.kickOut");
		filter.addAction("com.braviza.finance.exit");
		// Only senders holding the app's signature permission reach these actions.
		registerReceiver(actionReceiver, filter, "com.braviza.finance.permission.ACTION", null);
	}

	private void unregisterActionReceiver() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, so this relies on initData having registered it in onCreate.
		unregisterReceiver(actionReceiver);
	}

	private ActionReceiver actionReceiver = new ActionReceiver();

	private class ActionReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Login only updates the fragments; logout also opens the login screen; kick-out
			// passes its content extra, possibly null, to KickOutActivity; exit finishes only this
			// activity. Other actions are ignored.
			if (TextUtils.equals(action, "com.braviza.finance.login")) {
				setLoginState(true);
			} else if (TextUtils.equals(action, "com.braviza.finance.logout")) {
				setLoginState(false);

				startActivity(new Intent(HomeActivity.this, LoginActivity.class));
			} else if (TextUtils.equals(action, "com.braviza.finance.kickOut")) {
				String content = intent.getStringExtra("content");
				Intent kickOutIntent = new Intent(HomeActivity.this, KickOutActivity.class);
				kickOutIntent.putExtra("content", content);
				startActivity(kickOutIntent);
			} else if (TextUtils.equals(action, "com.braviza.finance.exit")) {
				finish();
			}
		}
	}

	private void setLoginState(boolean logined) {
		// Only the pay and property fragments take login state. After a recreation, entries the
		// pager has not yet instantiated still point at the fragments made in initData.
		for (int i = 0; i < fragments.size(); i++) {
			BaseFragment fragment = fragments.get(i);
			if (fragment instanceof PayFragment) {
				((PayFragment) fragment).updateLoginState(logined);
			} else if (fragment instanceof PropertyFragment) {
				((PropertyFragment) fragment).updateLoginState(logined);
			}
		}
	}

	private void checkExpertMessage() {
		AccountResp account = BaseResponse.load(this, AccountResp.class);
		if (account == null || account.isEmpty()) {
			// Not login yet.
			return;
		}

		// new Handler() binds to this thread's looper, so the task runs on the UI thread 500 ms
		// after onCreate.
		new Handler().postDelayed(new ExpertMessageTask(this), 500L);
	}

	/**
	 * Package-visible for ExpertMessageCallback; the dialog has one confirm button that dismisses
	 * it, and touches outside do not close it.
	 */
	final void showMessageDialog(String title, String message) {
		PromptDialog dialog = new PromptDialog(this);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitleText(title);
		dialog.setContent(message);
		dialog.setShowCancel(false);
		dialog.setSureText(getString(R.string.ok));
		dialog.setSureListener(new DialogDismissListener(this, dialog));
		// The message may arrive after the user has closed the screen, which has no window left.
		if (!isFinishing()) {
			dialog.show();
		}
	}

	private class TabPageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			switch (position) {
				case 0:
					dealTab.setChecked(true);
					break;
				case 1:
					payTab.setChecked(true);
					break;
				case 2:
					propertyTab.setChecked(true);
					break;
			}
		}
	}

	/**
	 * FragmentPagerAdapter first looks for a fragment tagged with the pager id and position and
	 * calls getItem only when none exists, so restored fragments are reused.
	 */
	private class TabPagerAdapter extends FragmentPagerAdapter {
		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int index) {
			return getFragmentAt(index);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// After a recreation the pager shows the fragments restored with the activity, not the
			// ones initData made, so the list is pointed at those that are shown.
			BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
			fragments.set(position, fragment);
			return fragment;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		public BaseFragment getFragmentAt(int index) {
			return fragments.get(index);
		}
	}
}
