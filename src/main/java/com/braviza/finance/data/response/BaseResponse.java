/*
 * Holds the state and message fields shared by every response and caches whole responses as JSON
 * in CacheStore. Each cache key is the runtime class name joined by "_" to an optional id, so
 * save, load and delete must use the same class and id to reach the same entry. save stamps
 * cacheTime before it serializes, and isExpired compares that stamp with the current time using a
 * one-minute window.
 */
package com.braviza.finance.data.response;

import android.content.Context;

import com.braviza.finance.util.CacheStore;
import com.braviza.finance.util.JsonUtils;

import java.util.Calendar;

/**
 * 业务响应基类
 */

public class BaseResponse {
    /**
     * The STATE_ constants are the values that the state field is compared against.
     */
    public static final String STATE_OK = "ok";
    /**
     * 数据已存在
     */
    public static final String STATE_EXIST = "exist";
    public static final String STATE_FAILED = "failed";
    public static final String STATE_WRONG_PASS = "wrongpass";
    /**
     * 数据格式错误
     */
    public static final String STATE_BAD_DATA = "bad_data";
    /**
     * 网络未连接
     */
    public static final String STATE_NO_NETWORK = "no_network";
    /**
     * 程序异常
     */
    public static final String STATE_HANDLE_EXCEPTION = "handle_exception";

    /**
     * One minute in milliseconds: 60 × 1000 = 60000.
     */
    public static final long MINUTE = 60 * 1000;

    /**
     * Milliseconds since the epoch, set by save; it stays 0 on an object that was never saved.
     */
    public long cacheTime;
    public String state;
    public String msg;

    public static <T> T load(Context context, Class<T> t) {
        // The empty id gives keys like "com.example.Foo_", which is the same key save(context)
        // writes.
        return load(context, "", t);
    }

    public static <T> T load(Context context, String id, Class<T> t) {
        // Using t.getName() here and getClass().getName() in save makes a load with the subclass
        // type find that subclass's saved entry.
        String result = CacheStore.getInstance(context).getString(t.getName() + "_" + id);
        // A missing or empty entry returns null instead of trying to parse it.
        if (result == null || result.equals("")) {
            return null;
        }
        return JsonUtils.fromJson(result, t);
    }

    public void save(Context context) {
        save(context, "");
    }

    public void save(Context context, String id) {
        // The time is set before toJson, so the saved JSON carries the new cacheTime that load
        // later restores.
        cacheTime = Calendar.getInstance().getTimeInMillis();
        String result = JsonUtils.toJson(this);
        // Saving again with the same class and id replaces the earlier entry.
        CacheStore.getInstance(context).put(this.getClass().getName() + "_" + id, result);
    }

    public void delete(Context context) {
        delete(context, "");
    }

    public void delete(Context context, String id) {
        CacheStore.getInstance(context).remove(this.getClass().getName() + "_" + id);
    }

    public boolean isExpired() {
        // 缓存一分钟有效
        return (Calendar.getInstance().getTimeInMillis() - cacheTime) > MINUTE;
    }

}
