package com.braviza.finance.activity.pay;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull to refresh for the transfer log. Callback a reloads from page 1; callback b loads the next
 * page.
 */
class TransferDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    final TransferDetailActivity activity;

    TransferDetailRefreshListener(TransferDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ScrollView> refreshView) {
        // Resetting the page to 1 makes PayLogCallback clear the rows before adding new ones.
        activity.page = 1;
        activity.loadPayLog(false);
    }

    @Override
    public void b(PullToRefreshBase<ScrollView> refreshView) {
        activity.loadPayLog(false);
    }
}
