/*
 * Stops the deal screen's refresh animation when run, reaching the activity through the refresh
 * listener that scheduled it.
 */
package com.braviza.finance.activity.deal;

class RefreshDelayTask implements Runnable {
  final RefreshClickListener refreshListener;

  RefreshDelayTask(RefreshClickListener refreshListener) {
    this.refreshListener = refreshListener;
  }

  @Override public void run() {
    refreshListener.activity.stopRefreshAnimation();
  }
}
