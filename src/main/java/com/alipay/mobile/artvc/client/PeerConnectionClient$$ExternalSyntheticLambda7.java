/*
 * Runnable that binds a PeerConnectionClient to one boolean and, when executed, invokes the static
 * PeerConnectionClient.$r8$lambda$dLvx6LRXI0D0MW78qy5ROkciVhs with the client and the flag.
 * Construction stores the pair, and running goes through run() or __run_stub() to
 * __run_stub_private(). While the shared static $redirectTarget is set, each of those steps first
 * asks PatchProxy and ends early when it reports the call as supported.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class PeerConnectionClient$$ExternalSyntheticLambda7 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    public PeerConnectionClient f$0;
    public boolean f$1;

    public PeerConnectionClient$$ExternalSyntheticLambda7(PeerConnectionClient peerConnectionClient, boolean z) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            // Boolean.valueOf boxes z so it can sit in the Object array given to PatchProxy under
            // key "0".
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{peerConnectionClient, Boolean.valueOf(z)});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.f$0 = peerConnectionClient;
        this.f$1 = z;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        PeerConnectionClient.$r8$lambda$dLvx6LRXI0D0MW78qy5ROkciVhs(this.f$0, this.f$1);
    }

    /**
     * Entry point for the Runnable_run__stub interface: after its key "1" check it calls the body
     * with no sFlag test.
     */
    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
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
        // A set bit 2 hands control to DexAOPEntry with this class and instance, and the body is
        // not called here; a clear bit calls it directly.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PeerConnectionClient$$ExternalSyntheticLambda7.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$$ExternalSyntheticLambda7.class, this);
        } else {
            __run_stub_private();
        }
    }
}
