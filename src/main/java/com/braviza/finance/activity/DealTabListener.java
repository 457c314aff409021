/*
 * Moves the home pager to its first page when the deal tab becomes checked; unchecking does
 * nothing.
 */
package com.braviza.finance.activity;

import android.widget.CompoundButton;

class DealTabListener implements CompoundButton.OnCheckedChangeListener {
	final HomeActivity homeActivity;

	DealTabListener(HomeActivity activity) {
		homeActivity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean checked) {
		if (checked) {
			homeActivity.viewPager.setCurrentItem(0);
		}
	}
}
