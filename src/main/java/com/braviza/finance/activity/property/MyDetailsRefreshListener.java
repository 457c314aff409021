/*
 * Maps the two pull gestures of the details list to loads: pulling down resets the page counter to
 * 1 first, so MyDetailsLogCallback clears the list, while pulling up keeps the counter as
 * MyDetailsLogCallback last left it.
 */
package com.braviza.finance.activity.property;

import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyDetailsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ExpandableListView>{
	final MyDetailsActivity activity;
	
	MyDetailsRefreshListener(MyDetailsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		activity.page = 1;
		activity.loadLogs(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		activity.loadLogs(false);
	}

}
