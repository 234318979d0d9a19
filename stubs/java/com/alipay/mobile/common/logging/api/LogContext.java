/*
 * Stand-in for the host app's logging framework (not the real library): the device and user facts
 * that go with each log, read off the application the host gave the framework, and the
 * categories written out. Nothing is uploaded: there is no log server here.
 */
package com.alipay.mobile.common.logging.api;

import android.app.ActivityManager;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;

public class LogContext {
    private static final String TAG = "LogContext";

    public Context getApplicationContext() {
        LauncherApplicationAgent agent = LauncherApplicationAgent.getInstance();
        return agent == null ? null : agent.getApplicationContext();
    }

    public String getDeviceId() {
        Context context = getApplicationContext();
        return context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getProductId() {
        Context context = getApplicationContext();
        return context == null ? null : context.getPackageName();
    }

    public String getUserId() {
        LauncherApplicationAgent agent = LauncherApplicationAgent.getInstance();
        if (agent == null) {
            return null;
        }
        AuthService authService = agent.getMicroApplicationContext().findServiceByInterface(AuthService.class.getName());
        UserInfo userInfo = authService == null ? null : authService.getUserInfo();
        return userInfo == null ? null : userInfo.getUserId();
    }

    public boolean isLowEndDevice() {
        Context context = getApplicationContext();
        ActivityManager activityManager = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager != null && activityManager.isLowRamDevice();
    }

    public void flush(String category, boolean sync) {
        Log.i(TAG, "flush " + category + " sync=" + sync);
    }

    public void uploadAfterSync(String category) {
        Log.i(TAG, "upload " + category + ": no log server in this build");
    }
}
