/*
 * Wraps a caller's EnterRoomCallback so enter-room results reach it only while the owning
 * RTCCSNativeAPI is not destroyed. onEnterRoomComplete checks rtcApi.apiStatus on every call, then
 * logs and drops the result if destroyed. Otherwise it forwards code, method and roomInfo
 * unchanged, and it logs any Throwable the callback throws instead of letting it escape.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSNativeAPI$1 implements RTCCSEngineDefine.EnterRoomCallback {
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSEngineDefine.EnterRoomCallback callback;
    final RTCCSNativeAPI rtcApi;

    /**
     * If patchRedirect returns a ConstructorCode, field value 0 becomes rtcApi and value 1 becomes
     * callback, in the same order as the arguments, and the arguments themselves are not stored.
     */
    public RTCCSNativeAPI$1(RTCCSNativeAPI nativeApi, RTCCSEngineDefine.EnterRoomCallback enterRoomCallback) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{nativeApi, enterRoomCallback});
            if (constructorCode != null) {
                this.rtcApi = (RTCCSNativeAPI) constructorCode.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.EnterRoomCallback) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.rtcApi = nativeApi;
        this.callback = enterRoomCallback;
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EnterRoomCallback
    public void onEnterRoomComplete(int code, String method, RTCCSEngineDefine.RTCCSRoomInfo roomInfo) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // values, then their types, then the return type
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), method, roomInfo, Integer.TYPE, String.class, RTCCSEngineDefine.RTCCSRoomInfo.class, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) {
                return;
            }
        }
        // Checked at delivery time, not at wrap time, so a result that arrives after the API is
        // destroyed never reaches the callback.
        if (this.rtcApi.apiStatus.isDestroyed()) {
            this.rtcApi.printLog("enterRoom callback discard because leaveroom");
            return;
        }
        // Catching Throwable, Errors included, keeps a failing callback from unwinding into the
        // code that delivered the result. Only getMessage() is logged, and that can be null.
        try {
            this.callback.onEnterRoomComplete(code, method, roomInfo);
        } catch (Throwable tr) {
            this.rtcApi.printLog("enterRoom exception " + tr.getMessage());
        }
    }
}
