/*
 * Keeps audio recording status in static fields, so all instances and callers share the same
 * values; the constructor does nothing unless a patch redirect is installed.
 */
package org.elsavia.audio;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AudioStatistics {

    public static boolean recordRunning;
    public static boolean isBlocked;
    public static int blockedTimes;
    /**
     * While this is non-null, each new instance goes through PatchProxy first.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AudioStatistics() {
        // Hot-patch hook: a patched constructor replaces the default one
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            // A null result leaves the object constructed with no extra work.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

}
