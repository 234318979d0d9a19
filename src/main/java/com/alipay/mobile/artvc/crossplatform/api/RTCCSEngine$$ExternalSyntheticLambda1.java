/*
 * Runnable that calls RTCCSEngine.$r8$lambda$09Tj07XokTJm1yF_vFrYnzcRwjc with a captured engine
 * and int. run, __run_stub and the private body each pass through the same patch gate, and run may
 * route itself through DexAOPEntry instead of calling the body directly.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class RTCCSEngine$$ExternalSyntheticLambda1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    public RTCCSEngine f$0;
    /**
     * The int given at construction, passed unchanged as the second argument of the static call.
     */
    public int f$1;

    public RTCCSEngine$$ExternalSyntheticLambda1(RTCCSEngine engine, int i) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{engine, Integer.valueOf(i)});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.f$0 = engine;
        this.f$1 = i;
    }

    /**
     * Calls the private body directly, with no DexAOPCenter flag check.
     */
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            RTCCSEngine.$r8$lambda$09Tj07XokTJm1yF_vFrYnzcRwjc(this.f$0, this.f$1);
        }
    }

    @Override
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // When the 2 bit of DexAOPCenter.sFlag is set and the runtime class is exactly this
            // one, the call is handed to DexAOPEntry.java_lang_Runnable_run_proxy; otherwise the
            // body runs inline.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSEngine$$ExternalSyntheticLambda1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSEngine$$ExternalSyntheticLambda1.class, this);
            } else {
                __run_stub_private();
            }
        }
    }
}
