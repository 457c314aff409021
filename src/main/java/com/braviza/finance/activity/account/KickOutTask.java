/*
 * Wraps a call to KickOutActivity.showLogoutDialog with a fixed message as a Runnable, so the
 * dialog can be shown by whatever later runs the task.
 */
package com.braviza.finance.activity.account;

class KickOutTask implements Runnable {
    final KickOutActivity activity;
    final String message;

    KickOutTask(KickOutActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.showLogoutDialog(message);
    }

}
