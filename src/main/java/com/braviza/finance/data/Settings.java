/*
 * Keeps two local flags in a Settings object that is read with load and written with save, both
 * inherited from BaseResponse. Each setter loads the stored copy, changes one flag and saves it,
 * so the other flag keeps its stored value.
 */
package com.braviza.finance.data;

import android.content.Context;

import com.braviza.finance.data.response.BaseResponse;

/**
 * Pay settings
 */
public class Settings extends BaseResponse {
    // 是否已经引导过使用
    private boolean isAlreadyUse;
    private boolean isHideTimeHint;

    public boolean isAlreadyUse() {
        return isAlreadyUse;
    }

    public static void setAlreadyUse(Context context, boolean isAlreadyUse) {
        Settings settings = load(context, Settings.class);
        // When load returns null, a new object is used, and both of its flags start as false.
        if (settings == null) {
            settings = new Settings();
        }
        settings.isAlreadyUse = isAlreadyUse;
        settings.save(context);
    }

    // 隐藏时间提示信息
    public static boolean isHideTimeHint(Context context) {
        Settings settings = load(context, Settings.class);
        // Returns false when load finds no stored settings.
        return settings != null ? settings.isHideTimeHint : false;
    }

    public static void setHideTimeHint(Context context, boolean isHideTimeHint) {
        Settings settings = load(context, Settings.class);
        if (settings == null) {
            settings = new Settings();
        }
        settings.isHideTimeHint = isHideTimeHint;
        settings.save(context);
    }
}
