/*
 * Continues joining an existing room once the floating-window permission check ends:
 * RTCCSUtils.getOptionsFromJoinParams turns the stored JoinRoomParams into room-enter options,
 * which go with the stored EnterRoomCallback to engine.enterRoom.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.JoinRoomParams;
import com.alipay.mobile.artvc.utils.floating.FloatingManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSEngine$4 implements FloatingManager.OnFloatingPermissionCheckListener {
    public static ChangeQuickRedirect 支;
    final RTCCSEngineDefine.EnterRoomCallback callback;
    final RTCCSEngine engine;
    /**
     * Read only inside onCheckEnd, so the conversion sees the params object as it stands when the
     * check ends.
     */
    final JoinRoomParams val$joinRoomParams;

    public RTCCSEngine$4(RTCCSEngine ref, JoinRoomParams joinRoomParams, RTCCSEngineDefine.EnterRoomCallback enterRoomCallback) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{ref, joinRoomParams, enterRoomCallback});
            if (proxy != null) {
                this.engine = (RTCCSEngine) proxy.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.EnterRoomCallback) proxy.getFieldValue(1);
                // Under a patch ConstructorCode, the three fields come from field values 0, 1 and
                // 2 rather than from the arguments.
                this.val$joinRoomParams = (JoinRoomParams) proxy.getFieldValue(2);
                proxy.afterSuper(this);
                return;
            }
        }
        this.engine = ref;
        this.val$joinRoomParams = joinRoomParams;
        this.callback = enterRoomCallback;
    }

    @Override // com.alipay.mobile.artvc.utils.floating.FloatingManager.OnFloatingPermissionCheckListener
    public void onCheckEnd() {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            // The listener gets no result, so the join continues after the check whether or not
            // permission was granted; enterRoom delivers its own outcome to the callback.
            RTCCSEngineDefine.RTCCSRoomEnterOptions options = RTCCSUtils.getOptionsFromJoinParams(this.val$joinRoomParams);
            this.engine.enterRoom(options, this.callback);
        }
    }
}
