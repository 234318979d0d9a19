/*
 * Reports whether the app may draw over other apps, and treats any error from the system as not
 * granted.
 */
package com.alipay.mobile.artvc.utils.floating.compatible;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Overlay ("draw over other apps") permission. Before API 23 it is granted at install time.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class FloatingPermission {
    private static final String TAG = "FloatingPermission";

    public static boolean checkFloatingWindowPermission(Context context) {
        // Before API 23 the permission is granted at install, so the answer is always true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        try {
            // A failure in canDrawOverlays counts as not granted, so FloatingManager offers the
            // setting or shows no window rather than crashing.
            return Settings.canDrawOverlays(context);
        } catch (Throwable t) {
            Log.E(TAG, "canDrawOverlays failed", t);
            return false;
        }
    }
}
