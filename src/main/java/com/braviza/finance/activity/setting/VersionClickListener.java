/*
 * Counts taps on the About screen's version text in the activity's clickCount and, after enough
 * taps, shows getVersionInfo as a toast.
 */
package com.braviza.finance.activity.setting;

import android.text.TextUtils;
import android.view.View;

import com.braviza.finance.util.DialogUtils;

//连续点击版本号后显示版本与渠道信息
class VersionClickListener implements View.OnClickListener {
    final AboutActivity activity;

    VersionClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The check runs before the increment. With clickCount starting at 0, the 7th tap sees 6
        // and shows the toast. The counter then goes to 0 and back to 1, so later toasts come
        // every 6 taps.
        if (activity.clickCount > 5) {
            String info = activity.getVersionInfo();
            // An empty string means the package lookup failed, so no toast is shown.
            if (!TextUtils.isEmpty(info)) {
                DialogUtils.showToast(activity, info);
            }
            activity.clickCount = 0;
        }
        activity.clickCount++;
    }
}
