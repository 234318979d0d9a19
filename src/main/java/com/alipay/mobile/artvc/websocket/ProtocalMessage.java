/*
 * Plain holder that pairs a long request id with a message string. Both fields are public, so they
 * can be changed after construction. When changeQuickRedirect is set and PatchProxy returns
 * constructor code, that code runs instead, and this constructor does not assign the fields.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName =  "mobile-artvcs-arm", ExportJarName =  "api", Level =  "base-component", Product =  "MRTC")
public class ProtocalMessage {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProtocalMessage(long requestId, String msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Long.valueOf(requestId), msg});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.requestId = requestId;
        this.msg = msg;
    }

    public long requestId;
    public String msg;
}
