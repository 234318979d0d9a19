/*
 * Wraps a rtccoreapi CloudRenderOptions as an engine CloudRenderStartCallback. The constructor
 * stores the options. When cloud rendering start completes, the code, message and RoomInfo go to a
 * static TypeConvertor method together with those stored options. Both steps first consult
 * patchRedirect.
 */
package com.alipay.android.phone.rtcapi.impl.utils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.api.CloudRenderOptions;
import com.alipay.mobile.artvc.params.RoomInfo;

public final /* synthetic */ class TypeConvertor$$ExternalSyntheticLambda0 implements CloudRenderOptions.CloudRenderStartCallback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Captured once at construction, then read and passed along unchanged on every completion
     * event.
     */
    public /* synthetic */ com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.CloudRenderOptions f$0;

    public /* synthetic */ TypeConvertor$$ExternalSyntheticLambda0(com.alipay.android.phone.multimedia.rtccoreapi.cloudrender.CloudRenderOptions cloudRenderOptions) {
        // Hot-patch hook: a patched constructor takes over initialisation
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{cloudRenderOptions});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.f$0 = cloudRenderOptions;
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.CloudRenderOptions.CloudRenderStartCallback
    public final void event_onCloudRenderStartComplete(int i, String str, RoomInfo roomInfo) {
        // When a patch reports isSupported, the call into TypeConvertor is skipped entirely.
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(i), str, roomInfo, int.class, String.class, RoomInfo.class, void.class}, this, patchRedirect, "1").isSupported) {
            TypeConvertor.$r8$lambda$TcIDrSA04JvSCbUNiETZMJUe7zs(this.f$0, i, str, roomInfo);
        }
    }
}
