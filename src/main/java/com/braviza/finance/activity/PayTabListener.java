/*
 * Moves the home pager to page 1, the pay fragment, when the pay tab becomes checked; unchecking
 * is ignored.
 */
package com.braviza.finance.activity;

import android.widget.CompoundButton;

class PayTabListener implements CompoundButton.OnCheckedChangeListener {
	final HomeActivity homeActivity;

	PayTabListener(HomeActivity activity) {
		homeActivity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean checked) {
		if (checked) {
			homeActivity.viewPager.setCurrentItem(1);
		}
	}
}
