/*
 * Runnable that tells a PeerConnectionEvents listener the peer connection has closed, by calling
 * onPeerConnectionClosed on the listener captured at construction. run, __run_stub and
 * __run_stub_private each first let a non-null patch redirect take the call. When bit 2 of
 * DexAOPCenter.sFlag is set, run sends itself to DexAOPEntry's runnable proxy. Otherwise both run
 * and __run_stub end in __run_stub_private.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class PeerConnectionClient$PCObserver$$ExternalSyntheticLambda0
    implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    /**
     * The listener to notify. It is set in the unpatched constructor and kept for the life of the
     * runnable.
     */
    public PeerConnectionClient.PeerConnectionEvents f$0;

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The close notification runs wherever this runnable is executed, not where it was
        // created.
        this.f$0.onPeerConnectionClosed();
    }

    public final void __run_stub() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    public PeerConnectionClient$PCObserver$$ExternalSyntheticLambda0(PeerConnectionClient.PeerConnectionEvents peerConnectionEvents) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{peerConnectionEvents});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.f$0 = peerConnectionEvents;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // This class is final, so the class test always holds and only the flag bit picks the
        // route.
        if ((DexAOPCenter.sFlag & 2) != 0
                && ((Object) this).getClass() == PeerConnectionClient$PCObserver$$ExternalSyntheticLambda0.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$PCObserver$$ExternalSyntheticLambda0.class, this);
            return;
        }
        __run_stub_private();
    }
}
