/*
 * Runnable that PeerConnectionClient$4 posts through the client so that a stats request runs by
 * way of PeerConnectionClient$4.invokeGetStats when the runnable is executed. run, __run_stub and
 * __run_stub_private each first let a non-null patch redirect take the call. When bit 2 of
 * DexAOPCenter.sFlag is set, run hands itself to DexAOPEntry's runnable proxy. Otherwise run, like
 * __run_stub, calls __run_stub_private.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class PeerConnectionClient$4$$ExternalSyntheticLambda0
    implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    /**
     * The timer task whose stats request this runnable carries out. It is assigned only on the
     * unpatched constructor path.
     */
    public PeerConnectionClient$4 f$0;

    public PeerConnectionClient$4$$ExternalSyntheticLambda0(PeerConnectionClient$4 statsTask) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{statsTask});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.f$0 = statsTask;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        PeerConnectionClient$4.invokeGetStats(this.f$0);
    }

    public final void __run_stub() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // This class is final, so the class test always holds and only the flag bit decides the
        // route.
        if ((DexAOPCenter.sFlag & 2) != 0
                && ((Object) this).getClass() == PeerConnectionClient$4$$ExternalSyntheticLambda0.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$4$$ExternalSyntheticLambda0.class, this);
            return;
        }
        __run_stub_private();
    }
}
