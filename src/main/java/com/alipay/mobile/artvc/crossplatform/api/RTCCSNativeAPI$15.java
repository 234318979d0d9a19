/*
 * Wraps a caller's CommonCompleteCallback for role-connect stops, forwarding each completion only
 * while the owning RTCCSNativeAPI is not destroyed. onComplete offers the call to patchRedirect
 * first. It then checks rtcApi.apiStatus and either logs and drops the result or passes code and
 * method through. Any Throwable from the caller's callback is logged instead of propagated.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSNativeAPI$15 implements RTCCSEngineDefine.CommonCompleteCallback {
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSEngineDefine.CommonCompleteCallback callback;
    final RTCCSNativeAPI rtcApi;

    /**
     * On the proxy path, getFieldValue(0) and getFieldValue(1) supply rtcApi and callback, in
     * argument order.
     */
    public RTCCSNativeAPI$15(RTCCSNativeAPI nativeApi, RTCCSEngineDefine.CommonCompleteCallback commonCompleteCallback) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{nativeApi, commonCompleteCallback});
            if (constructorCode != null) {
                this.rtcApi = (RTCCSNativeAPI) constructorCode.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.CommonCompleteCallback) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.rtcApi = nativeApi;
        this.callback = commonCompleteCallback;
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.CommonCompleteCallback
    public void onComplete(int code, String method) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // values, then their types, then the return type
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), method, Integer.TYPE, String.class, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) {
                return;
            }
        }
        // A stop completion that arrives after destroy is dropped, so the caller sees no result
        // for it.
        if (this.rtcApi.apiStatus.isDestroyed()) {
            this.rtcApi.printLog("stopRoleConnect onComplete discard because leaveroom");
            return;
        }
        // Catching Throwable keeps a faulty callback from breaking the thread that reports the
        // stop result.
        try {
            this.callback.onComplete(code, method);
        } catch (Throwable tr) {
            this.rtcApi.printLog("stopRoleConnect callback exception " + tr);
        }
    }
}
