/*
 * Holds an event-report reply made of an integer code and a message string, both public with
 * defaults 0 and null. The constructor and toString each try the static redirect 支 first and use
 * their own logic only when it gives no replacement.
 */
package com.alipay.mobile.artvc.dragonfly.transfer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api",Product = "MRTC",Level = "base-component",BundleName = "mobile-artvcs-arm")
public class EventReportResp {
    // hotpatch redirect, set by the patch framework
    public static ChangeQuickRedirect 支;
    public int code;
    public String msg;

    public EventReportResp() {
        ChangeQuickRedirect patchRedirect = 支;
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                // A non-null ConstructorCode completes the instance through afterSuper(this), and
                // the constructor then exits.
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public String toString() {
        ChangeQuickRedirect patchRedirect = 支;
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "1", String.class);
            if (proxyResult.isSupported) {
                // The proxy's result is returned only when isSupported is true.
                return (String) proxyResult.result;
            }
        }
        // code is an int but is placed inside quotes here, so a fresh instance prints
        // EventReportResp{, code='0', msg='null'}.
        return "EventReportResp{" +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
