/*
 * Delivers one remote-user event, queued by OriginEngine$3 on the engine's eventHandler, to the
 * engine's alipayRtcEngineRemoteUserEventListener on the handler's thread. The constructor
 * captures the event type, message and extra map. run either hands control to the DexAOP run proxy
 * or calls __run_stub_private directly, and that private method makes the listener call.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$3$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // hot-patch redirect target
    public static ChangeQuickRedirect $redirectTarget;
    final OriginEngine$3 this$1;
    final Map val$extra;
    final String val$message;
    final int val$reportEventType;

    /**
     * On the patched path, field values are read by slot in field declaration order (0 this$1, 1
     * extra, 2 message, 3 reportEventType), which differs from the parameter order.
     */
    public OriginEngine$3$1(OriginEngine$3 paramOriginEngine$3, int paramInt, String paramString, Map paramMap) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{paramOriginEngine$3, Integer.valueOf(paramInt), paramString, paramMap});
            if (code != null) {
                this.this$1 = (OriginEngine$3) code.getFieldValue(0);
                this.val$extra = (Map) code.getFieldValue(1);
                this.val$message = (String) code.getFieldValue(2);
                this.val$reportEventType = (Integer) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = paramOriginEngine$3;
        this.val$reportEventType = paramInt;
        this.val$message = paramString;
        this.val$extra = paramMap;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The listener is checked again at run time because it may have been cleared after the
        // event was posted; a null listener drops the event without logging.
        if (this.this$1.this$0.alipayRtcEngineRemoteUserEventListener != null) {
            Log.I("OriginEngine", "remoteUserEventListener.onEvent inner type=" + this.val$reportEventType + " msg=" + this.val$message + " extra=" + this.val$extra);
            this.this$1.this$0.alipayRtcEngineRemoteUserEventListener.onEvent(this.val$reportEventType, this.val$message, this.val$extra);
        }
    }

    /**
     * Entry point of the Runnable_run__stub interface; it honours its own patch id and then runs
     * the same private body as run.
     */
    public void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // route through the DexAOP run proxy when that hook is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == OriginEngine$3$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$3$1.class, this);
            return;
        }
        __run_stub_private();
    }
}
