/*
 * Moves the home pager to page 2, the property fragment, when the property tab becomes checked;
 * unchecking is ignored.
 */
package com.braviza.finance.activity;

import android.widget.CompoundButton;

class PropertyTabListener implements CompoundButton.OnCheckedChangeListener {
	final HomeActivity homeActivity;

	PropertyTabListener(HomeActivity activity) {
		homeActivity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean checked) {
		if (checked) {
			homeActivity.viewPager.setCurrentItem(2);
		}
	}
}
