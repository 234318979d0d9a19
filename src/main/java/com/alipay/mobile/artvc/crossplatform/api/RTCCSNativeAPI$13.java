/*
 * Wraps a caller's CommonCompleteCallback for remote command sends so completions are delivered
 * only while the owning RTCCSNativeAPI is not destroyed. onComplete defers to patchRedirect when
 * it handles the call. Otherwise it reads rtcApi.apiStatus, logging and discarding the result if
 * destroyed, or else forwards code and method. Exceptions of any kind from the caller's callback
 * are caught and logged.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSNativeAPI$13 implements RTCCSEngineDefine.CommonCompleteCallback {
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSEngineDefine.CommonCompleteCallback callback;
    final RTCCSNativeAPI rtcApi;

    /**
     * Both fields are final and set once: from the arguments, or on the proxy path from
     * getFieldValue(0) and getFieldValue(1).
     */
    public RTCCSNativeAPI$13(RTCCSNativeAPI nativeApi, RTCCSEngineDefine.CommonCompleteCallback commonCompleteCallback) {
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
        // Once the API is destroyed, every later completion is dropped here, and the log line
        // shows which operation it belonged to.
        if (this.rtcApi.apiStatus.isDestroyed()) {
            this.rtcApi.printLog("sendRemoteCommand onComplete discard because leaveroom");
            return;
        }
        // Catching Throwable isolates the caller's code, so an exception there never reaches the
        // object that called onComplete.
        try {
            this.callback.onComplete(code, method);
        } catch (Throwable tr) {
            this.rtcApi.printLog("sendRemoteCommand callback exception " + tr);
        }
    }
}
