/*
 * Decides whether the Blox renderer may be used by combining a process-wide static switch with a
 * device-class check; the class has only static state, so the constructor does nothing beyond the
 * redirect check.
 */
package com.alipay.mobile.artvc.config;

import com.alipay.android.multimedia.serverprovider.ToolUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Product = "MRTC", Level = "base-component")
public class MpaasConfig {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Static and never assigned in this class, so it reads false until other code sets it.
     */
    public static boolean useSmartAVProcessing;

    public MpaasConfig() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static boolean canUseBloxRenderer() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirect, "2", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Both conditions must hold: with the switch on, a device that ToolUtils reports as
        // low-end still gets false.
        return useSmartAVProcessing && !ToolUtils.isLowEndDevice();
    }
}
