/*
 * Builds the About screen: it wires the back button and the function, feedback and contact rows,
 * then shows the installed version name read from the package manager. Taps on the version text
 * are counted in clickCount by VersionClickListener. After enough taps, that listener calls
 * getVersionInfo and shows the version code, version name and channel metadata as a toast.
 */
package com.braviza.finance.activity.setting;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.view.ActionBar;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {

    /**
     * Tap counter for the version text. Only VersionClickListener reads, resets and increments it,
     * so it persists between taps but starts again at 0 with each new activity instance.
     */
    int clickCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        final ActionBar actionBar = findView(R.id.action_bar);
        actionBar.setTitle(R.string.setting_about);
        actionBar.setLeftListener(new AboutBackListener(this));

        RelativeLayout funcLayout = findView(R.id.func_layout);
        funcLayout.setOnClickListener(new NoOpListener(this));

        RelativeLayout feedbackLayout = findView(R.id.feedback_layout);
        feedbackLayout.setOnClickListener(new FeedbackListener(this));

        RelativeLayout contactLayout = findView(R.id.contact_layout);
        contactLayout.setOnClickListener(new ContactListener(this));

        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            // Flag 0 asks for no extra package details; only versionName is read below.
            info = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView versionView = findView(R.id.version);
        versionView.setText(String.format(getString(R.string.about_version), info.versionName));
        versionView.setOnClickListener(new VersionClickListener(this));
    }

    /**
     * 获取版本号
     */
    final String getVersionInfo() {
        // Stays empty when the package lookup fails, and VersionClickListener treats an empty
        // result as nothing to show.
        String versionInfo = "";
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String version = "VersionCode=" + packageInfo.versionCode + ",VersionName=" + packageInfo.versionName + "\n";
            ApplicationInfo appInfo = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            // Example result: "VersionCode=12,VersionName=1.2\n" followed by "UmengChannel=" and
            // the UMENG_CHANNEL metadata value. Without a metadata bundle, only the version line
            // is returned.
            versionInfo = version + (bundle != null ? "UmengChannel=" + bundle.get("UMENG_CHANNEL") : "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionInfo;
    }
}
