/*
 * Passes IM message send results from the engine to the caller's IMMessageSendCallback, but only
 * while the owning RTCCSNativeAPI is not destroyed. onComplete gives patchRedirect the first
 * chance to handle the call. It then checks rtcApi.apiStatus, dropping the result with a log line
 * if destroyed, and otherwise forwards code and method unchanged. A Throwable thrown by the
 * caller's callback is logged rather than rethrown.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSNativeAPI$11 implements RTCCSEngineDefine.IMMessageSendCallback {
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSEngineDefine.IMMessageSendCallback callback;
    final RTCCSNativeAPI rtcApi;

    /**
     * Proxy path: getFieldValue(0) fills rtcApi and getFieldValue(1) fills callback, and
     * afterSuper(this) is called before returning.
     */
    public RTCCSNativeAPI$11(RTCCSNativeAPI nativeApi, RTCCSEngineDefine.IMMessageSendCallback imMessageSendCallback) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{nativeApi, imMessageSendCallback});
            if (constructorCode != null) {
                this.rtcApi = (RTCCSNativeAPI) constructorCode.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.IMMessageSendCallback) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.rtcApi = nativeApi;
        this.callback = imMessageSendCallback;
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.IMMessageSendCallback
    public void onComplete(int code, String method) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // values, then their types, then the return type
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), method, Integer.TYPE, String.class, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) {
                return;
            }
        }
        // Late results after destroy are discarded here, so callers must not expect exactly one
        // onComplete per send.
        if (this.rtcApi.apiStatus.isDestroyed()) {
            this.rtcApi.printLog("sendIMMessage onComplete discard because leaveroom");
            return;
        }
        // Swallowing the Throwable keeps the delivering thread running even if the caller's
        // callback fails.
        try {
            this.callback.onComplete(code, method);
        } catch (Throwable tr) {
            this.rtcApi.printLog("sendIMMessage callback exception " + tr);
        }
    }
}
