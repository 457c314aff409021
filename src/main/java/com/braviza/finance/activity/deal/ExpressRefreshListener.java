package com.braviza.finance.activity.deal;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull to refresh for the express order log. Pulling down reloads from page 1; pulling up loads
 * the next page.
 */
class ExpressRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
  final ExpressOrderListActivity activity;

  ExpressRefreshListener(ExpressOrderListActivity activity) {
    this.activity = activity;
  }

  @Override public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
    // Resetting the page to 1 makes ExpressOrderCallback clear the rows before adding new ones.
    activity.page = 1;
    activity.loadPage(false);
  }

  @Override public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
    // Pulling up asks for whatever page the last successful load moved to.
    activity.loadPage(false);
  }
}
