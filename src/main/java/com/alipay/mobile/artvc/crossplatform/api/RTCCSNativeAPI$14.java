/*
 * Wraps a caller's CommonCompleteCallback for role-connect starts, passing completions through
 * only while the owning RTCCSNativeAPI is not destroyed. onComplete first lets patchRedirect
 * handle the call. It then checks rtcApi.apiStatus: if destroyed, it logs and returns. Otherwise
 * it forwards code and method unchanged and logs any Throwable raised inside the caller's
 * callback.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSNativeAPI$14 implements RTCCSEngineDefine.CommonCompleteCallback {
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSEngineDefine.CommonCompleteCallback callback;
    final RTCCSNativeAPI rtcApi;

    /**
     * If the proxy supplies a ConstructorCode, rtcApi is field value 0 and callback is field value
     * 1, and the method returns right after afterSuper(this).
     */
    public RTCCSNativeAPI$14(RTCCSNativeAPI nativeApi, RTCCSEngineDefine.CommonCompleteCallback commonCompleteCallback) {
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
        // The destroyed check runs at delivery time, so a start that completes after destroy
        // produces only this log line.
        if (this.rtcApi.apiStatus.isDestroyed()) {
            this.rtcApi.printLog("startRoleConnect onComplete discard because leaveroom");
            return;
        }
        // Errors and runtime exceptions from the caller's code are logged with toString and
        // swallowed, so onComplete itself never throws from here.
        try {
            this.callback.onComplete(code, method);
        } catch (Throwable tr) {
            this.rtcApi.printLog("startRoleConnect callback exception " + tr);
        }
    }
}
