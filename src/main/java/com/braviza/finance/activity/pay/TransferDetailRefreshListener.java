package com.braviza.finance.activity.pay;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull to refresh for the transfer log. Pulling down reloads from page 1; pulling up loads the
 * next page.
 */
class TransferDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    final TransferDetailActivity activity;

    TransferDetailRefreshListener(TransferDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Resetting the page to 1 makes PayLogCallback clear the rows before adding new ones.
        activity.page = 1;
        activity.loadDetails(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.loadDetails(false);
    }
}
