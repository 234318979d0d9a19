/*
 * Runnable that calls RTCCSEngine.$r8$lambda$EXUb8vJUYNuQDjTTmbiq5O_c_2U with the engine it was
 * built with. run either runs the private body or hands itself to DexAOPEntry, and __run_stub
 * reaches the same body without making that choice.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class RTCCSEngine$$ExternalSyntheticLambda3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    /**
     * The engine passed as the only argument of the static call; it is assigned only on the path
     * where the patch proxy supplies no ConstructorCode.
     */
    public RTCCSEngine f$0;

    public RTCCSEngine$$ExternalSyntheticLambda3(RTCCSEngine engine) {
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

    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            RTCCSEngine.$r8$lambda$EXUb8vJUYNuQDjTTmbiq5O_c_2U(this.f$0);
        }
    }

    @Override
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // getClass() is compared with this exact class, so the DexAOP route applies only when
            // the 2 bit of DexAOPCenter.sFlag is also set; otherwise the private body runs on the
            // calling thread.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSEngine$$ExternalSyntheticLambda3.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSEngine$$ExternalSyntheticLambda3.class, this);
            } else {
                __run_stub_private();
            }
        }
    }
}
