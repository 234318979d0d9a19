/*
 * Guards a caller's DataChannelMessageSendCallback so a send result is passed on only while the
 * owning RTCCSNativeAPI is not destroyed. onComplete first lets patchRedirect take the call. It
 * then reads rtcApi.apiStatus, logging and dropping the result if destroyed, and otherwise
 * forwards code and method unchanged. Any Throwable from the caller's callback is logged and
 * swallowed.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSNativeAPI$10 implements RTCCSEngineDefine.DataChannelMessageSendCallback {
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSEngineDefine.DataChannelMessageSendCallback callback;
    final RTCCSNativeAPI rtcApi;

    /**
     * On the proxy path the two fields come from constructorCode.getFieldValue(0) and
     * getFieldValue(1), in that order, instead of from the arguments.
     */
    public RTCCSNativeAPI$10(RTCCSNativeAPI nativeApi, RTCCSEngineDefine.DataChannelMessageSendCallback dataChannelMessageSendCallback) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{nativeApi, dataChannelMessageSendCallback});
            if (constructorCode != null) {
                this.rtcApi = (RTCCSNativeAPI) constructorCode.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.DataChannelMessageSendCallback) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.rtcApi = nativeApi;
        this.callback = dataChannelMessageSendCallback;
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.DataChannelMessageSendCallback
    public void onComplete(int code, String method) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // values, then their types, then the return type
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), method, Integer.TYPE, String.class, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) {
                return;
            }
        }
        // A result arriving after the API was destroyed is logged and dropped, so the caller's
        // callback never runs once isDestroyed() returns true.
        if (this.rtcApi.apiStatus.isDestroyed()) {
            this.rtcApi.printLog("sendDatachannelMessageWithCallback onComplete discard because leaveroom");
            return;
        }
        // The log line uses the Throwable's toString, which keeps the exception class name even
        // when its message is null.
        try {
            this.callback.onComplete(code, method);
        } catch (Throwable tr) {
            this.rtcApi.printLog("sendDatachannelMessageWithCallback callback exception " + tr);
        }
    }
}
