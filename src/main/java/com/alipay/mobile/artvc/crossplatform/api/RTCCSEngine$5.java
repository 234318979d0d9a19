/*
 * Answers onNeedScreenCaptureSei by asking the engine's callbackManager through onNeedScreenSei,
 * and returns an empty string when there is no callbackManager.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.params.IScreenCaptureGetor;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSEngine$5 implements IScreenCaptureGetor {
    public static ChangeQuickRedirect 支;
    /**
     * The engine whose callbackManager is read on every call, so a manager that is set or cleared
     * later is picked up.
     */
    final RTCCSEngine engine;

    public RTCCSEngine$5(RTCCSEngine ref) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{ref});
            if (proxy != null) {
                this.engine = (RTCCSEngine) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.engine = ref;
    }

    @Override // com.alipay.mobile.artvc.params.IScreenCaptureGetor
    public String onNeedScreenCaptureSei() {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            // A patch that reports isSupported supplies the string directly.
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // With no callbackManager this returns an empty string; with one, its onNeedScreenSei
        // result is returned as is.
        if (this.engine.callbackManager != null) {
            return this.engine.callbackManager.onNeedScreenSei();
        }
        return "";
    }
}
