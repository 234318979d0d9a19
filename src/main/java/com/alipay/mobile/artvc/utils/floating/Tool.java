/*
 * Converts a dp value to a whole-number size using the global RtcContext display density, logging
 * each step.
 */
package com.alipay.mobile.artvc.utils.floating;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RtcContext;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class Tool {
    private static final String TAG = "floatingManager:Tool";
    public static ChangeQuickRedirect changeQuickRedirect;

    public Tool() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * The input is doubled and 0.5 is added, then the result is scaled by 0.75 when density is at
     * most 3.0, by 1.25 when it is above 3.5, and left alone in between; the cast truncates. For
     * dp 10 the intermediate 20.5 becomes 15 at density 2.0, 25 at density 4.0, and 20 at density
     * 3.2 or exactly 3.5.
     */
    public static int get_dp(int dp) {
        if (changeQuickRedirect != null) {
            // A redirect that reports isSupported supplies the whole result and skips the density
            // lookup.
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(dp), null, changeQuickRedirect, "1", int.class, int.class);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        float dp2 = dp * 2 + 0.5f;
        float density = RtcContext.getGlobalContext().getResources().getDisplayMetrics().density;
        Log.I(TAG, "density = " + density);
        if (density <= 3.0f) {
            dp2 = (float) (dp2 * 0.75d);
            Log.I(TAG, "dp * 0.75");
        } else if (((double) density) > 3.5d) {
            dp2 = (float) (dp2 * 1.25d);
            Log.I(TAG, "dp * 1.25");
        }
        Log.I(TAG, "px = " + dp + " dp = " + dp2);
        return (int) dp2;
    }
}
