/*
 * Wraps the private SharedPreferences file "mrtc_cloudrender" as a process-wide singleton.
 * getInstance builds it lazily with double-checked locking. Get and put methods for int and string
 * values read and write that file. Writes go through apply, so the in-memory value changes at once
 * while the disk write runs in the background.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RtcSharedPreferenceManager {
    private SharedPreferences mSharedPreferences;
    /**
     * Volatile is what makes the double-checked locking in getInstance work: another thread never
     * sees a reference to a half-built manager.
     */
    private static volatile RtcSharedPreferenceManager mSharedPreferencesMgr = null;

    public RtcSharedPreferenceManager(Context appcontext) {
        mSharedPreferences = appcontext.getSharedPreferences("mrtc_cloudrender",
                Context.MODE_PRIVATE);
    }

    //单例模式
    public static RtcSharedPreferenceManager getInstance(Context context) {
        // The first check skips the lock once the instance exists, and the second check inside the
        // lock stops two racing threads from each creating one. Only the first caller's context is
        // used; later contexts are ignored.
        if (mSharedPreferencesMgr == null) {
            synchronized (RtcSharedPreferenceManager.class) {
                if (mSharedPreferencesMgr == null) {
                    mSharedPreferencesMgr = new RtcSharedPreferenceManager(context);
                }
            }
        }

        return mSharedPreferencesMgr;
    }

    //获取int类型的键值对数据
    public int getInt(String key, int defaultValue) {
        return mSharedPreferences.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }

    //保存int类型的键值对数据
    public void putInt(String key, int k) {
        // apply does not report failure, so a lost disk write goes unnoticed.
        mSharedPreferences.edit().putInt(key, k).apply();
    }

    public void putString(String key, String k) {
        mSharedPreferences.edit().putString(key, k).apply();
    }
}
