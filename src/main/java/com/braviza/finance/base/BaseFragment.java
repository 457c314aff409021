/*
 * Base fragment with an unchecked findView cast helper and Umeng page tracking that starts a page
 * named by the concrete class's simple name on resume and ends it on pause.
 */
package com.braviza.finance.base;

import android.support.v4.app.Fragment;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {

	public <T extends View> T findView(View parent, int id) {
		return (T) parent.findViewById(id);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}
}
