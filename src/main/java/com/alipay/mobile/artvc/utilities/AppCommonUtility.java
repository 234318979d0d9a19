/*
 * Static helpers for device, app and network facts: client type, model and OS version, app label
 * and version, network state, permission checks, the debuggable flag, a user id, and meta-data
 * values from the manifest (app id, workspace id, server address). Network state uses two
 * encodings: getCurrentState yields TYPE_NONE, TYPE_WIFI or TYPE_MOBILE, and adapteNetwork
 * re-encodes those onto a 0 to 3 scale. Most failures are logged and turned into null or false
 * rather than thrown; assertIsTrue is the helper that throws. Each method checks PatchProxy first
 * whenever 支 is non-null.
 */
package com.alipay.mobile.artvc.utilities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.alipayUserInfo.AlipayUserInfo;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.RtcPrivateInfoKVCache;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RtcContext;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AppCommonUtility {
    /**
     * getClientType returns only CLIENT_TYPE_ANDROID; the other client types are never returned by
     * this class.
     */
    public static final int CLIENT_TYPE_ANDROID = 2;
    public static final int CLIENT_TYPE_DG = 5;
    public static final int CLIENT_TYPE_IOS = 1;
    public static final int CLIENT_TYPE_TG = 4;
    public static final int CLIENT_TYPE_WEB = 3;
    /**
     * These keys are looked up in the application's manifest meta-data by getMetaDataFromManifest.
     */
    private static final String METADATA_APPID = "mobilegw.appid";
    private static final String METADATA_SERVER_ADDR = "artvc_ws_addr";
    private static final String METADATA_WORKSPACE_ID = "workspaceId";
    public static ChangeQuickRedirect 支;
    private static final String TAG = "AppCommonUtility";
    /**
     * These are the values getCurrentState returns and adapteNetwork takes as input.
     */
    public static final int TYPE_MOBILE = 0;
    public static final int TYPE_NONE = -1;
    public static final int TYPE_WIFI = 1;
    /**
     * Holds the cached result of isDebug. Null means either not yet computed or the last lookup
     * threw, and in both cases the next call tries again.
     */
    private static Boolean isDebug = null;

    public AppCommonUtility () {
        if (支 != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(支, "1");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    public static int adapteNetwork (int networkState) {
        if (支 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(networkState), null, 支, "2", int.class, int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Re-encodes getCurrentState values as follows: TYPE_NONE (-1) becomes 0, TYPE_WIFI (1)
        // stays 1, TYPE_MOBILE (0) becomes 2, and any other input becomes 3. For example, an input
        // of 0 returns 2, and an input of 7 returns 3.
        if (networkState == -1) {
            return 0;
        }
        return networkState == 1 ? 1 : networkState == 0 ? 2 : 3;
    }

    public static void assertIsTrue (boolean condition) {
        if (支 == null || !PatchProxy.proxy(Boolean.valueOf(condition), null, 支, "3", boolean.class, void.class).isSupported) {
            if (!condition) {
                // AssertionError is an Error, so a caller's catch block for Exception does not
                // stop it.
                throw new AssertionError("Expected condition to be true");
            }
        }
    }

    public static String getAlipayUid () {
        if (支 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, 支, "4", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        Log.I(TAG, "getAlipayUid inalipay=true");
        String userId = AlipayUserInfo.getUserId();
        Log.I(TAG, "AlipayUserInfo.getUserId()=" + userId);
        // A null or empty id is still returned unchanged; the put only stores TRUE under
        // alipayUidNull in RtcPrivateInfoKVCache.
        if (userId == null || "".equals(userId)) {
            RtcPrivateInfoKVCache.INS.put("alipayUidNull", Boolean.TRUE);
        }
        Log.I(TAG, "AlipayUserInfo.getUserId() return=" + userId);
        return userId;
    }

    public static String getAppName (Context context) {
        if (支 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(context, null, 支, "5", Context.class, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // A missing package, a null context and any other exception are all caught, logged and
        // turned into a null result.
        String appName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            appName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), 0)).toString();
            return appName;
        } catch (Exception e) {
            Log.E(TAG, "getAppName failed, " + e.getMessage());
            return appName;
        }
    }

    public static String getAppVersion (Context context) {
        if (支 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(context, null, 支, "6", Context.class, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        String versionName = null;
        try {
            // Failures return null, and so does a package whose versionName is itself unset.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName;
        } catch (Exception e) {
            Log.E(TAG, "getAppVersion failed, " + e.getMessage());
            return versionName;
        }
    }

    public static int getClientType () {
        if (支 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, 支, "7", int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Always returns CLIENT_TYPE_ANDROID (2) unless PatchProxy supplies a value.
        return 2;
    }

    public static int getCurrentState (Context context) {
        if (支 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(context, null, 支, "8", Context.class, int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        NetworkInfo networkInfo = null;
        // A null context is treated the same as having no network; "connectivity" is the value of
        // Context.CONNECTIVITY_SERVICE.
        if (context != null) {
            networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        }
        // A missing or unavailable active network gives TYPE_NONE. Type 1 is
        // ConnectivityManager.TYPE_WIFI, and every other network type is reported as TYPE_MOBILE.
        if (networkInfo == null || !networkInfo.isAvailable()) {
            return -1;
        }
        if (1 == networkInfo.getType()) {
            return 1;
        }
        return 0;
    }

    private static String getMetaDataFromManifest (String key) {
        String value;
        if (支 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(key, null, 支, "9", String.class, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        String result = null;
        try {
            // Flag 128 is PackageManager.GET_META_DATA, which is required for metaData to be
            // filled in. A missing package or a null meta-data bundle throws inside the try, is
            // logged, and leaves value null.
            PackageManager packageManager = RtcContext.getGlobalContext().getPackageManager();
            value = packageManager.getApplicationInfo(RtcContext.getGlobalContext().getPackageName(), 128).metaData.getString(key);
        } catch (Exception e) {
            Log.E(TAG, "getMetaDataFromManifest exception, key = " + key + ", exception = " + e.getMessage());
            value = null;
        }
        // Empty strings become null, as do values that are not strings, because Bundle.getString
        // returns null for them. Callers therefore see null for a missing, empty or non-string
        // entry alike.
        if (value != null && value.length() > 0) {
            result = value;
        }
        return result;
    }

    public static String getModel () {
        if (支 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, 支, "10", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return Build.MODEL;
    }

    @Region("mpaas")
    public static String getMpaasAppid () {
        if (支 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, 支, "11", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return getMetaDataFromManifest(METADATA_APPID);
    }

    @Region("mpaas")
    public static String getMpaasVersion () {
        if (支 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, 支, "12", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Always returns null unless PatchProxy supplies a value.
        return null;
    }

    @Region("mpaas")
    public static String getMpaasWorksapceId () {
        if (支 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, 支, "13", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return getMetaDataFromManifest(METADATA_WORKSPACE_ID);
    }

    public static String getOSVersion () {
        if (支 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, 支, "14", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return Build.VERSION.RELEASE;
    }

    @Region("mpaas")
    public static String getSeverAddress () {
        if (支 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, 支, "15", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return getMetaDataFromManifest(METADATA_SERVER_ADDR);
    }

    public static String getThreadInfo () {
        if (支 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, 支, "16", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Example: a thread named main with id 1 gives "@[name=main, id=1]".
        return "@[name=" + Thread.currentThread().getName() + ", id=" + Thread.currentThread().getId() + "]";
    }

    public static String getWebrtcVersion () {
        if (支 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, 支, "17", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // A fixed string, not read from any library at run time.
        return "m91";
    }

    public static boolean hasPermission (Context context, String permission) {
        if (支 != null) {
            // The slots end up holding context, permission, Context.class, String.class and
            // boolean.class in that order. This is the same argument-then-type layout that the
            // other methods pass as separate parameters.
            Object[] proxyArgs = new Object[5];
            proxyArgs[0] = context;
            proxyArgs[2] = Context.class;
            proxyArgs[1] = permission;
            proxyArgs[3] = String.class;
            proxyArgs[4] = boolean.class;
            PatchProxyResult proxy = PatchProxy.proxy(proxyArgs, null, 支, "18");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        boolean granted = false;
        // A null context returns false. A result of 0 from checkPermission is
        // PackageManager.PERMISSION_GRANTED, and the check uses this process's pid and uid. Any
        // throwable is logged and leaves the result false.
        if (context != null) {
            try {
                Log.D(TAG, "> 23, hasPermission permission: " + permission + ", enter");
                int checkResult = DexAOPEntry.android_content_Context_checkPermission_proxy(context, permission, android.os.Process.myPid(), android.os.Process.myUid());
                Log.D(TAG, "> 23, hasPermission permission: " + permission + ", ret: " + checkResult);
                if (checkResult == 0) {
                    granted = true;
                }
            } catch (Throwable th) {
                Log.E(TAG, th, "take it easy, os rejected this operation");
            }
        }
        return granted;
    }

    public static boolean isDebug () {
        if (支 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, 支, "19", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        boolean debuggable = false;
        try {
            // Computed once and cached in the static field. Flag value 2 is
            // ApplicationInfo.FLAG_DEBUGGABLE. An exception leaves the cache null and returns
            // false, so the lookup runs again on the next call.
            if (isDebug == null) {
                Context globalContext = RtcContext.getGlobalContext();
                isDebug = Boolean.valueOf((globalContext.getPackageManager().getApplicationInfo(globalContext.getPackageName(), 128).flags & 2) != 0);
            }
            debuggable = isDebug.booleanValue();
        } catch (Exception e) {
        }
        return debuggable;
    }

    public static boolean isNetworkAvailable (Context context) {
        if (支 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(context, null, 支, "20", Context.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Returns true as soon as any network reports CONNECTED, not only the active one. A null
        // context, manager or array falls through and returns false.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager != null) {
                NetworkInfo[] allNetworkInfo = DexAOPEntry.android_net_ConnectivityManager_getAllNetworkInfo_proxy(connectivityManager);
                if (allNetworkInfo != null) {
                    for (int i = 0; i < allNetworkInfo.length; i++) {
                        if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public static void logDeviceInfo (String tag) {
        if (支 == null || !PatchProxy.proxy(tag, null, 支, "21", String.class, void.class).isSupported) {
            // All build fields are written as a single debug line under the tag the caller passes
            // in.
            Log.D(tag, "Android SDK: " + Build.VERSION.SDK_INT + ", Release: " + Build.VERSION.RELEASE + ", Brand: " + Build.BRAND + ", Device: " + Build.DEVICE + ", Id: " + Build.ID + ", Hardware: " + Build.HARDWARE + ", Manufacturer: " + Build.MANUFACTURER + ", Model: " + Build.MODEL + ", Product: " + Build.PRODUCT);
        }
    }
}
