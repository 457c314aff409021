/*
 * Shows the intro's enter button only while the third page, index 2, is selected, and hides it on
 * any other page.
 */
package com.braviza.finance.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class IntroPageListener implements ViewPager.OnPageChangeListener {
	final IntroActivity introActivity;

	IntroPageListener(IntroActivity activity) {
		introActivity = activity;
	}

	@Override
	public void onPageSelected(int index) {
		// Index 2 is the last of the three images; adding or removing images means changing this
		// case.
		switch (index) {
			case 2:
				introActivity.enterButton.setVisibility(View.VISIBLE);
				break;
			default:
				introActivity.enterButton.setVisibility(View.GONE);
				break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
