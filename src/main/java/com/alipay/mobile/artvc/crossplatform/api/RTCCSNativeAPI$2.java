/*
 * Wraps a caller's PublishCallback so publish results, including the RTCCSFeed, reach it only
 * while the owning RTCCSNativeAPI is not destroyed. onPublishComplete lets patchRedirect take the
 * call first. It then checks rtcApi.apiStatus, logging and discarding the result if destroyed, and
 * otherwise forwards code, method and feed unchanged. A Throwable from the caller's callback is
 * logged and swallowed.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSNativeAPI$2 implements RTCCSEngineDefine.PublishCallback {
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSEngineDefine.PublishCallback callback;
    final RTCCSNativeAPI rtcApi;

    /**
     * With a ConstructorCode from the proxy, the fields come from field values 0 and 1 and the
     * arguments are ignored.
     */
    public RTCCSNativeAPI$2(RTCCSNativeAPI nativeApi, RTCCSEngineDefine.PublishCallback publishCallback) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{nativeApi, publishCallback});
            if (constructorCode != null) {
                this.rtcApi = (RTCCSNativeAPI) constructorCode.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.PublishCallback) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.rtcApi = nativeApi;
        this.callback = publishCallback;
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.PublishCallback
    public void onPublishComplete(int code, String method, RTCCSEngineDefine.RTCCSFeed feed) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // values, then their types, then the return type
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), method, feed, Integer.TYPE, String.class, RTCCSEngineDefine.RTCCSFeed.class, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) {
                return;
            }
        }
        // Checked for every result, so a feed published after destroy is never handed to the
        // caller.
        if (this.rtcApi.apiStatus.isDestroyed()) {
            this.rtcApi.printLog("publish callback discard because leaveroom");
            return;
        }
        // feed is passed by reference without a null check, so a null feed reaches the callback as
        // null.
        try {
            this.callback.onPublishComplete(code, method, feed);
        } catch (Throwable tr) {
            this.rtcApi.printLog("onPublishComplete exception " + tr);
        }
    }
}
