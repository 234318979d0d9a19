/*
 * Relays ping round-trip results to a caller's TimeDelayPingCallback, gated on the owning
 * RTCCSNativeAPI not being destroyed. Unlike the two-argument wrappers, onComplete carries a third
 * int, time, which is boxed into the proxy array after code and method and forwarded unchanged. A
 * destroyed API leads to a log line and no callback. A Throwable thrown by the callback is logged
 * and not rethrown.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSNativeAPI$12 implements RTCCSEngineDefine.TimeDelayPingCallback {
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSEngineDefine.TimeDelayPingCallback callback;
    final RTCCSNativeAPI rtcApi;

    /**
     * With a ConstructorCode from the proxy, rtcApi and callback are read from field values 0 and
     * 1 rather than from the two arguments.
     */
    public RTCCSNativeAPI$12(RTCCSNativeAPI nativeApi, RTCCSEngineDefine.TimeDelayPingCallback timeDelayPingCallback) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{nativeApi, timeDelayPingCallback});
            if (constructorCode != null) {
                this.rtcApi = (RTCCSNativeAPI) constructorCode.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.TimeDelayPingCallback) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.rtcApi = nativeApi;
        this.callback = timeDelayPingCallback;
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.TimeDelayPingCallback
    public void onComplete(int code, String method, int time) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // values, then their types, then the return type
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), method, Integer.valueOf(time), Integer.TYPE, String.class, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) {
                return;
            }
        }
        // Checked on each call, so a ping answered after destroy is discarded with a log line
        // only.
        if (this.rtcApi.apiStatus.isDestroyed()) {
            this.rtcApi.printLog("sendTimePing onComplete discard because leaveroom");
            return;
        }
        // time is passed through untouched; no unit conversion or range check happens here.
        try {
            this.callback.onComplete(code, method, time);
        } catch (Throwable tr) {
            this.rtcApi.printLog("sendTimePing callback exception " + tr);
        }
    }
}
