/*
 * Plain holder for three public values tied to an acknowledged request: a numeric id, a string id
 * and a session id. The constructor sets none of them, so they start at 0 and null.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AckReqInfo {
    // Hot-patch hook; when set, calls may be redirected to a patch
    public static ChangeQuickRedirect patchRedirect;
    public long ackRequestId;
    public String ackRequestUuid;
    public String sessionId;

    /**
     * If the patch hook returns constructor code, that code runs on this object and the
     * constructor returns early; otherwise it does nothing.
     */
    public AckReqInfo() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }
}
