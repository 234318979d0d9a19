/*
 * Stand-in for the host's media utilities (not the real library): debug means the application
 * the host gave the framework is debuggable.
 */
package com.alipay.xmedia.common.biz.utils;

import android.content.pm.ApplicationInfo;

import com.alipay.mobile.framework.LauncherApplicationAgent;

public class AppUtils {

    public static boolean isDebug() {
        LauncherApplicationAgent agent = LauncherApplicationAgent.getInstance();
        return agent != null && (agent.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
