/*
 * Checked exception with no message or cause. Its constructor calls super() first. Then, when
 * quickRedirect is set and PatchProxy returns a ConstructorCode for index "0", it passes the new
 * instance to that code's afterSuper.
 */
package com.alipay.mobile.artvc.utilities;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class HandlerWrapperAssertException extends Exception {
    public static ChangeQuickRedirect quickRedirect;

    public HandlerWrapperAssertException() {
        super();
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }
}
