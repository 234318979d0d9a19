/*
 * Plain options holder passed to the peer-connection handler, carrying an error-event listener, a
 * manager function callback and an RTCVqcIdentifier. The fields are public, start as null and are
 * set by the caller after construction. The constructor only runs the patch hook.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ErrorEventListener;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RTCVqcIdentifier;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class PeerConnectionHandlerOptions {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ErrorEventListener eventListener;
    public ARTVCManagerFunctionCallback functionCallback;
    public RTCVqcIdentifier rtcVqcIdentifier;

    public PeerConnectionHandlerOptions() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // This patch hook passes no arguments, since the constructor takes none.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
