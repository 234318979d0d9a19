/*
 * Wraps a single PeerConnectionClient in a Runnable whose work is one call to the static
 * PeerConnectionClient.$r8$lambda$ntLxydl1cbn35wmxJgjv6Mhe9iA with that client. The constructor
 * stores the client, the private body makes the call, and run() and __run_stub() are two entry
 * points that reach the body. A non-null static $redirectTarget lets PatchProxy take over any
 * member before its own code runs.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class PeerConnectionClient$$ExternalSyntheticLambda19 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    public PeerConnectionClient f$0;

    public PeerConnectionClient$$ExternalSyntheticLambda19(PeerConnectionClient peerConnectionClient) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            // On a returned ConstructorCode the constructor stops after afterSuper(this), leaving
            // f$0 null.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{peerConnectionClient});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.f$0 = peerConnectionClient;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        PeerConnectionClient.$r8$lambda$ntLxydl1cbn35wmxJgjv6Mhe9iA(this.f$0);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        // __run_stub() goes straight to the body after its own redirect check, without the
        // DexAOPCenter flag test that run() makes.
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            return;
        }
        // Bit 2 of sFlag selects DexAOPEntry, which receives the class and this instance; with the
        // bit clear the body runs on the calling thread.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PeerConnectionClient$$ExternalSyntheticLambda19.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$$ExternalSyntheticLambda19.class, this);
        } else {
            __run_stub_private();
        }
    }
}
