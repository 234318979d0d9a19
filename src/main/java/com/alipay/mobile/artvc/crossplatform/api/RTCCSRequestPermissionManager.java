/*
 * Holds only the static changeQuickRedirect hook and a no-argument constructor, which defers to
 * PatchProxy when the hook is set and otherwise does nothing beyond object creation.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSRequestPermissionManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    public RTCCSRequestPermissionManager() {
        ChangeQuickRedirect changeQuickRedirect = RTCCSRequestPermissionManager.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // A returned ConstructorCode runs afterSuper and the constructor returns at once.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

}
