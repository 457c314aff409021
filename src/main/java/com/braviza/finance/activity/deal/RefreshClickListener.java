/*
 * On a refresh tap, starts the refresh animation, drops both cached order lists and reloads orders
 * for whichever side the buy tab currently selects.
 */
package com.braviza.finance.activity.deal;

import android.os.Handler;
import android.view.View;

class RefreshClickListener implements View.OnClickListener {
  final DealActivity activity;

  RefreshClickListener(DealActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.startRefreshAnimation();
    activity.buyOrders = null;
    activity.sellOrders = null;
    activity.loadOrders(activity.buyTab.isChecked(), true);
    //设置一个定时，强制3秒后停止刷新动画
    new Handler().postDelayed(new RefreshDelayTask(this), 3000);
  }
}
