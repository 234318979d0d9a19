/*
 * Continues a create-room request once the floating-window permission check ends, using the
 * manager and the CreateRoomParams captured when the listener was built. On onCheckEnd it either
 * reports error -115 to the manager's eventListener when the manager has no context, or starts
 * room creation through the manager's rtcClient.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.utils.floating.FloatingManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ARTVCManager$1 implements FloatingManager.OnFloatingPermissionCheckListener {
    public static ChangeQuickRedirect patchRedirect;
    final ARTVCManager this$0;
    final CreateRoomParams val$params;

    /**
     * On the patch path both fields are read from the ConstructorCode result at indexes 0 and 1,
     * in argument order, and the plain assignments below are skipped.
     */
    public ARTVCManager$1(ARTVCManager this$0, CreateRoomParams createRoomParams) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0, createRoomParams});
            if (code != null) {
                this.this$0 = (ARTVCManager) code.getFieldValue(0);
                this.val$params = (CreateRoomParams) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$params = createRoomParams;
    }

    @Override
    public void onCheckEnd() {
        ChangeQuickRedirect redirect = patchRedirect;
        // When a patch reports the call as supported, the patch replaces the whole body.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        if (this.this$0.getContext() == null) {
            Log.I("ARTVCManager", "floatingManager.createOrJoinRoom context null");
            // With no eventListener the missing context is only logged and the room is not
            // created.
            if (this.this$0.eventListener != null) {
                this.this$0.eventListener.onError(-115, "floatingManager context null", null);
            }
            return;
        }
        // beforeCreateJoinRoom runs first on the success path, so its work is done before the
        // createRoom request that uses the stored params.
        this.this$0.beforeCreateJoinRoom();
        this.this$0.rtcClient.createRoom(this.val$params);
    }
}
