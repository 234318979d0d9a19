/*
 * Completion handler for entering or creating a room. It logs the result; then, unless the engine
 * has been destroyed, it tells the caller's EnterRoomCallback, then callbackManager through
 * callbackOnRoomInfo with the isCreateRoom flag. Last, it either finishes setup with
 * afterEnterRoomSuccess or stops the media service.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSEngine$2 implements RTCCSEngineDefine.EnterRoomCallback {
    public static ChangeQuickRedirect 支;
    final RTCCSEngineDefine.EnterRoomCallback callback;
    final RTCCSEngine engine;
    /**
     * Forwarded to callbackOnRoomInfo to separate a created room from a joined one.
     */
    final boolean isCreateRoom;

    public RTCCSEngine$2(RTCCSEngine ref, RTCCSEngineDefine.EnterRoomCallback enterRoomCallback, boolean createRoom) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{ref, enterRoomCallback, Boolean.valueOf(createRoom)});
            if (proxy != null) {
                this.engine = (RTCCSEngine) proxy.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.EnterRoomCallback) proxy.getFieldValue(1);
                this.isCreateRoom = ((Boolean) proxy.getFieldValue(2)).booleanValue();
                proxy.afterSuper(this);
                return;
            }
        }
        this.engine = ref;
        this.callback = enterRoomCallback;
        this.isCreateRoom = createRoom;
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.EnterRoomCallback
    public void onEnterRoomComplete(int onErrorCode, String errorDesc, RTCCSEngineDefine.RTCCSRoomInfo roomInfo) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(onErrorCode), errorDesc, roomInfo, Integer.TYPE, String.class, RTCCSEngineDefine.RTCCSRoomInfo.class, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) {
            // This log line is written even when the engine has already been destroyed.
            Log.I(this.engine.logTag("[Crossplatform] RTCCSEngine"), "onEnterRoomComplete errorCode=" + onErrorCode + ", errorMessage=" + errorDesc);
            if (!this.engine.hasDestroyed("enterRoom onEnterRoomComplete")) {
                this.callback.onEnterRoomComplete(onErrorCode, errorDesc, roomInfo);
                // callbackManager may be null here, in which case only the caller's callback hears
                // the result.
                if (this.engine.callbackManager != null) {
                    this.engine.callbackManager.callbackOnRoomInfo(onErrorCode, errorDesc, this.isCreateRoom, roomInfo);
                }
                // Code 0 runs afterEnterRoomSuccess and returns. Any other code, such as -1, still
                // notifies both callbacks first and then calls stopMediaServiceOnLeaveRoom.
                if (onErrorCode == 0) {
                    this.engine.afterEnterRoomSuccess(roomInfo);
                    return;
                }
                this.engine.mediaService.stopMediaServiceOnLeaveRoom();
            }
        }
    }
}
