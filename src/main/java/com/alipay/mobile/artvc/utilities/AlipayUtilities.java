/*
 * Maps the current Android process onto one of six labels: main, or lite1 through lite5.
 * getCurrentProcess takes the package name from LauncherApplicationAgent as the main process name.
 * It finds this process's name by matching its pid in ActivityManager's running-process list. It
 * then compares the two case-insensitively, treating the package name plus a ":liteN" suffix as
 * the lite processes. When the launcher agent is absent, it answers main without looking at any
 * processes.
 */
package com.alipay.mobile.artvc.utilities;

import android.app.ActivityManager;
import android.content.Context;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

import org.elsavia.RtcContext;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayUtilities {
    public static final String MAIN_PROCESS_NAME = "main";
    /**
     * These constants are the labels that are returned, not the real process names. The real names
     * are matched as the package name followed by ":lite1", ":lite2" and so on.
     */
    public static final String LITE_PROCESS_1 = "lite1";
    public static final String LITE_PROCESS_2 = "lite2";
    public static final String LITE_PROCESS_3 = "lite3";
    public static final String LITE_PROCESS_4 = "lite4";
    public static final String LITE_PROCESS_5 = "lite5";
    public static ChangeQuickRedirect 支;
    private static final String TAG = "AlipayUtilities";


    public AlipayUtilities () {
        if (支 != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(支, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    private static String currProcName () {
        if (支 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, 支, "1", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Scans every running process and keeps the last one whose pid equals ours. Returns null
        // when none matches or when the query throws, because the catch only logs.
        int myPid = android.os.Process.myPid();
        String processName = null;
        ActivityManager activityManager = (ActivityManager) RtcContext.getGlobalContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        try {
            // The list is fetched through DexAOPEntry rather than from ActivityManager directly. A
            // null list makes the for-each throw inside the try, which is logged and leaves
            // processName null.
            for (ActivityManager.RunningAppProcessInfo info : (List<ActivityManager.RunningAppProcessInfo>) DexAOPEntry.android_app_ActivityManager_getRunningAppProcesses_proxy(activityManager)) {
                if (info.pid == myPid) {
                    processName = info.processName;
                }
            }
        } catch (Throwable e) {
            Log.E(TAG, "currProcName failed, " + e.getMessage());
        }
        return processName;
    }

    @Region("alipay")
    public static String getCurrentProcess () {
        String currentName;
        String mainName;
        if (支 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, 支, "2", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // This check comes first because mainProcName reaches the package name through
        // LauncherApplicationAgent.
        if (!ToolSet.isLauncherApplicationAgentExists()) {
            return MAIN_PROCESS_NAME;
        }
        currentName = currProcName();
        mainName = mainProcName();
        // mainName is always the receiver of equalsIgnoreCase, so a null currentName simply fails
        // every comparison. Example: package com.example.app with process com.example.app:lite3
        // gives lite3.
        if (mainName.equalsIgnoreCase(currentName)) {
            return MAIN_PROCESS_NAME;
        }
        if ((mainName + ":lite1").equalsIgnoreCase(currentName)) {
            return LITE_PROCESS_1;
        }
        if ((mainName + ":lite2").equalsIgnoreCase(currentName)) {
            return LITE_PROCESS_2;
        }
        if ((mainName + ":lite3").equalsIgnoreCase(currentName)) {
            return LITE_PROCESS_3;
        }
        if ((mainName + ":lite4").equalsIgnoreCase(currentName)) {
            return LITE_PROCESS_4;
        }
        if ((mainName + ":lite5").equalsIgnoreCase(currentName)) {
            return LITE_PROCESS_5;
        }
        // Any other process name, any other suffix, or a null name yields null, so callers must
        // handle null.
        return null;
    }

    private static String mainProcName () {
        if (支 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, 支, "3", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // The package name stands in for the main process name, which is Android's default process
        // name for an app.
        return LauncherApplicationAgent.getInstance().getApplicationContext().getPackageName();
    }
}
