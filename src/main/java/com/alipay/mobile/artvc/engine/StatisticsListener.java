/*
 * Abstract callback that subclasses implement to be told about the send frame rate. onSendFrameFps
 * carries no arguments, so the rate value itself must be read elsewhere. Construction defers to
 * the static changeQuickRedirect hook when it is set.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "MRTC", BundleName = "mobile-artvcs-arm")
public abstract class StatisticsListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** 发送帧率回调 */
    public abstract void onSendFrameFps();

    public StatisticsListener () {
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
