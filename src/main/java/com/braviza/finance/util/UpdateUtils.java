/*
 * Checks for app updates through the Umeng update agent and chooses a forced or a normal check
 * from the "force_upgrade" online parameter. That parameter is a comma-separated list of version
 * rules matched against the installed versionCode. A match forces the check over any network and
 * arms the dialog listener to push the user out. checkUpdate is the entry point; forceUpdate skips
 * the rules.
 */
package com.braviza.finance.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class UpdateUtils {

    // 强制更新
    public static void forceUpdate(Context context) {
        UmengUpdateAgent.forceUpdate(context);
    }

    // 检测更新
    public static void checkUpdate(Context context) {
        boolean forceUpgrade = isForceUpgrade(context);

        if (forceUpgrade) {
            UmengUpdateAgent.setUpdateOnlyWifi(false);
            UmengUpdateAgent.forceUpdate(context);
        } else {
            // A forced check earlier in this process lifted the Wi-Fi-only rule; it holds again here.
            UmengUpdateAgent.setUpdateOnlyWifi(true);
            UmengUpdateAgent.update(context);
        }

        // The listener gets the same decision, so its exit handling happens only when the check
        // was forced.
        UmengUpdateAgent.setDialogListener(new ForceUpgradeListener(forceUpgrade, context));
    }

    private static boolean isForceUpgrade(Context context) {
        // An empty or missing parameter, or a failed package lookup, leaves this false.
        boolean forceUpgrade = false;
        MobclickAgent.updateOnlineConfig(context);
        String forceUpdate = MobclickAgent.getConfigParams(context, "force_upgrade");
        Log.d("===UmengUitls===", "forceUpdate=" + forceUpdate);
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            int version = info.versionCode; // 版本号
            if (!TextUtils.isEmpty(forceUpdate)) {
                // Rules are checked in order until one matches. Example with versionCode 12 and
                // "<=10,<13,15": "<=10" fails, "<13" matches, and the upgrade is forced.
                String[] force = forceUpdate.split(",");
                if (force != null && force.length > 0) {
                    for (String v : force) {
                        if (!TextUtils.isEmpty(v)) {
                            // "<=" is tested before "<" because "<=10" also starts with "<".
                            // Reversing the order would parse "=10" and throw.
                            if (v.startsWith("<=")) {
                                int ruleVersion = Integer.valueOf(v.replace("<=", ""));
                                if (version <= ruleVersion) {
                                    forceUpgrade = true;
                                    break;
                                }
                            } else if (v.startsWith("<")) {
                                int ruleVersion = Integer.valueOf(v.replace("<", ""));
                                if (version < ruleVersion) {
                                    forceUpgrade = true;
                                    break;
                                }
                            } else {
                                // A non-numeric entry throws, and the catch leaves forceUpgrade
                                // as already set, skipping remaining rules.
                                int ruleVersion = Integer.valueOf(v);
                                if (version == ruleVersion) {
                                    forceUpgrade = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("===UmengUitls===", "isForceUpgrade=" + forceUpgrade);
        return forceUpgrade;
    }
}
