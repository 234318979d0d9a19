/*
 * Options for switching the published video source, holding one PublishVideoSource chosen by the
 * caller. The constructor assigns nothing, so videoSource stays null until set. Construction
 * defers to the static changeQuickRedirect hook when it is set.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "MRTC", BundleName = "mobile-artvcs-arm")
public class SwitchVideoSourceOptions {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PublishVideoSource videoSource;

    public SwitchVideoSourceOptions () {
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
