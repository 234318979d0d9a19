/*
 * LeaveRoomCallback adapter: it stores an RTCCSEngine, and onComplete passes that engine together
 * with the result code and message to the static
 * RTCCSEngine.$r8$lambda$wwJvllF134hNARsOiJgKpgGBhGw.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class RTCCSEngine$$ExternalSyntheticLambda2 implements RTCCSEngineDefine.LeaveRoomCallback {
    public static ChangeQuickRedirect 支;
    public RTCCSEngine f$0;

    public RTCCSEngine$$ExternalSyntheticLambda2(RTCCSEngine engine) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{engine});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.f$0 = engine;
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.LeaveRoomCallback
    public final void onComplete(int i, String str) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        // The patch proxy gets one Object array holding the values, then their types, then
        // Void.TYPE; with no patch installed the forward always runs.
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(i), str, Integer.TYPE, String.class, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) {
            RTCCSEngine.$r8$lambda$wwJvllF134hNARsOiJgKpgGBhGw(this.f$0, i, str);
        }
    }
}
