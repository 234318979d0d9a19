/*
 * Declares one abstract hook, runOnFg, which a subclass implements to take a RunnableWithFgbg and
 * an IHandlerWrapper and return a UserLeaveHintMonitor.APUserLeaveHintListener. The constructor
 * only consults the static hot-patch redirect.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.handler.IHandlerWrapper;
import com.alipay.mobile.artvc.monitor.RunnableWithFgbg;
import com.alipay.mobile.artvc.monitor.UserLeaveHintMonitor;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public abstract class ARTVCManagerFunctionCallback {
    // Hot-patch hook; when set, the constructor is first offered to the patch proxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    public ARTVCManagerFunctionCallback() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode from the proxy gets afterSuper with this instance.
            // Otherwise construction proceeds unchanged.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    public abstract UserLeaveHintMonitor.APUserLeaveHintListener runOnFg(RunnableWithFgbg runnableWithFgbg, IHandlerWrapper handler);
}
