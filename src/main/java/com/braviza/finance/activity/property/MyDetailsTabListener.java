/*
 * When a log type is picked in the DetailPopupWindow, it becomes optType, page goes back to 1 and
 * logs reload with true passed to loadLogs, unlike the refresh gestures.
 */
package com.braviza.finance.activity.property;

import com.braviza.finance.view.DetailPopupWindow;

class MyDetailsTabListener implements DetailPopupWindow.OnTypeSelectedListener{
	final MyDetailsActivity activity;
	
	MyDetailsTabListener(MyDetailsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTypeSelected(int type) {
		activity.page = 1; // Clear data when change type.
		activity.optType = type;
		activity.loadLogs(true);
	}

}
