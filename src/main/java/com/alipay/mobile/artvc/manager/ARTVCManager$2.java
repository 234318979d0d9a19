/*
 * Continues a join-room request once the floating-window permission check ends, using the manager
 * and the JoinRoomParams captured when the listener was built. On onCheckEnd it either reports
 * error -116 to the manager's eventListener when the manager has no context, or joins the room
 * through the manager's rtcClient.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.JoinRoomParams;
import com.alipay.mobile.artvc.utils.floating.FloatingManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ARTVCManager$2 implements FloatingManager.OnFloatingPermissionCheckListener {
    public static ChangeQuickRedirect patchRedirect;
    final ARTVCManager this$0;
    final JoinRoomParams val$params;

    /**
     * The patch path restores the manager and the join parameters from ConstructorCode indexes 0
     * and 1.
     */
    public ARTVCManager$2(ARTVCManager this$0, JoinRoomParams joinRoomParams) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0, joinRoomParams});
            if (code != null) {
                this.this$0 = (ARTVCManager) code.getFieldValue(0);
                this.val$params = (JoinRoomParams) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$params = joinRoomParams;
    }

    @Override
    public void onCheckEnd() {
        ChangeQuickRedirect redirect = patchRedirect;
        // When a patch reports the call as supported, it replaces the whole body.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // Joining needs a context. Without one, the request is abandoned after logging and the
        // optional error callback.
        if (this.this$0.getContext() == null) {
            Log.I("ARTVCManager", "floatingManager.createOrJoinRoom context null");
            if (this.this$0.eventListener != null) {
                this.this$0.eventListener.onError(-116, "floatingManager context null", null);
            }
            return;
        }
        // Joining uses the same preparation step as creation: beforeCreateJoinRoom runs first,
        // then rtcClient.joinRoom receives the stored params.
        this.this$0.beforeCreateJoinRoom();
        this.this$0.rtcClient.joinRoom(this.val$params);
    }
}
