/*
 * Callback for the outcome of starting server-side recording. Subclasses implement onSuccess for a
 * successful start and onFail, which receives a reason string, for a failure. The constructor lets
 * the static changeQuickRedirect hook take over when it is set.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "MRTC", BundleName = "mobile-artvcs-arm")
public abstract class ServerRecordingResultListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 服务端录制启动成功
     */
    public abstract void onSuccess();

    /**
     * 服务端录制启动失败
     */
    public abstract void onFail(String reason);

    public ServerRecordingResultListener () {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
