/*
 * Carries a report string together with the session id and stream id it belongs to. The fields
 * start null, and nothing in this class acts on them.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class BaseStatisticReportReqInfo {
    // Hot-patch hook; when set, calls may be redirected to a patch
    public static ChangeQuickRedirect patchRedirect;
    public String report;
    public String sessionId;
    public String streamId;

    /**
     * The only step is the patch hook check, which can hand the instance to replacement
     * constructor code.
     */
    public BaseStatisticReportReqInfo() {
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
