/*
 * Filters remote-user events reported to the enclosing OriginEngine and forwards the accepted ones
 * to the engine's own remote-user listener on its eventHandler. onEvent logs every event. It then
 * posts an OriginEngine$3$1 carrying the type, message and extra map, but only when the type is in
 * range and both the handler and the listener exist.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.RemoteUserEventListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$3 implements RemoteUserEventListener {
    // hot-patch redirect target
    public static ChangeQuickRedirect $redirectTarget;
    final OriginEngine this$0;

    public OriginEngine$3(OriginEngine paramOriginEngine) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{paramOriginEngine});
            if (code != null) {
                this.this$0 = (OriginEngine) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = paramOriginEngine;
    }

    @Override
    public void onEvent(int paramInt, String paramString, Map paramMap) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(new Object[]{paramInt, paramString, paramMap, int.class, String.class, Map.class, void.class}, this, redirect, "1").isSupported) {
            return;
        }
        Log.I("OriginEngine", "remoteUserEventListener.onEvent type=" + paramInt + " msg=" + paramString + " extra=" + paramMap);
        // Only types 300 to 599 and 3001 to 4000, both inclusive, pass. For example, 300, 599 and
        // 3500 are posted, while 600, 3000 and 4001 are logged and dropped. The range test runs
        // first, so the handler and listener are only read for accepted types.
        if (((paramInt >= 300 && paramInt <= 599) || (paramInt >= 3001 && paramInt <= 4000)) && this.this$0.eventHandler != null && this.this$0.alipayRtcEngineRemoteUserEventListener != null) {
            HandlerWrapper eventHandler = this.this$0.eventHandler;
            OriginEngine$3$1 runnable = new OriginEngine$3$1(this, paramInt, paramString, paramMap);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            eventHandler.post(runnable);
        }
    }
}
