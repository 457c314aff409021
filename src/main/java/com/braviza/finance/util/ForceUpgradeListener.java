/*
 * Handles the update dialog's button result. Status 5 is ignored. Any other status during a forced
 * upgrade shows a toast and broadcasts the exit action, which only receivers holding the app's
 * permission can receive.
 */
package com.braviza.finance.util;

import android.content.Context;
import android.content.Intent;

import com.braviza.finance.R;
import com.umeng.update.UmengDialogButtonListener;

final class ForceUpgradeListener implements UmengDialogButtonListener {
    final boolean forceUpgrade;
    final Context context;

    ForceUpgradeListener(boolean forceUpgrade, Context context) {
        this.forceUpgrade=forceUpgrade;
        this.context=context;
    }

    @Override
    public void onClick(int status) {
        switch (status) {
            case 5:
                // 点击立即更新，不做处理
                break;
            default:
                if (forceUpgrade) {
                    DialogUtils.showToastRes(context, R.string.force_upgrade);
                    Intent intent = new Intent("com.braviza.finance.exit");
                    // The second argument limits delivery to receivers that hold this permission.
                    context.sendBroadcast(intent, "com.braviza.finance.permission.ACTION");
                }
                break;
        }
    }
}
