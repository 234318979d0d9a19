/*
 * Wraps a caller's CancelPublishCallback so cancel-publish completions are delivered only while
 * the owning RTCCSNativeAPI is not destroyed. onComplete offers the call to patchRedirect first.
 * It then reads rtcApi.apiStatus, logging and dropping the result when destroyed, or else
 * forwarding code and method. Any Throwable from the caller's callback is logged rather than
 * rethrown.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSNativeAPI$3 implements RTCCSEngineDefine.CancelPublishCallback {
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSEngineDefine.CancelPublishCallback callback;
    final RTCCSNativeAPI rtcApi;

    /**
     * The proxy path fills rtcApi from getFieldValue(0) and callback from getFieldValue(1), then
     * calls afterSuper(this) and returns.
     */
    public RTCCSNativeAPI$3(RTCCSNativeAPI nativeApi, RTCCSEngineDefine.CancelPublishCallback cancelPublishCallback) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{nativeApi, cancelPublishCallback});
            if (constructorCode != null) {
                this.rtcApi = (RTCCSNativeAPI) constructorCode.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.CancelPublishCallback) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.rtcApi = nativeApi;
        this.callback = cancelPublishCallback;
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.CancelPublishCallback
    public void onComplete(int code, String method) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // values, then their types, then the return type
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), method, Integer.TYPE, String.class, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) {
                return;
            }
        }
        // A cancel that completes after destroy yields only this log line; the caller's callback
        // is skipped.
        if (this.rtcApi.apiStatus.isDestroyed()) {
            this.rtcApi.printLog("cancelPublish callback discard because leaveroom");
            return;
        }
        // Catching Throwable means a failure inside the caller's code shows up only in the log.
        try {
            this.callback.onComplete(code, method);
        } catch (Throwable tr) {
            this.rtcApi.printLog("cancelPublish callback exception " + tr);
        }
    }
}
