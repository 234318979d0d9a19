/*
 * Holds a PeerConnectionClient and a List and, when run, calls the static
 * PeerConnectionClient.$r8$lambda$z0tH9yIl22w7xFSHTiZaGizkBIg with both. run() and __run_stub()
 * are entry points leading to __run_stub_private(). Only run() can route through DexAOPEntry, and
 * only when bit 2 of DexAOPCenter.sFlag is set. Any member returns before its own code when a
 * non-null $redirectTarget makes PatchProxy report the call as supported.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import java.util.List;

public final class PeerConnectionClient$$ExternalSyntheticLambda6 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    public PeerConnectionClient f$0;
    /**
     * Raw List with no element type; whatever the caller stored is passed on unchanged.
     */
    public List f$1;

    public PeerConnectionClient$$ExternalSyntheticLambda6(PeerConnectionClient peerConnectionClient, List list) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{peerConnectionClient, list});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.f$0 = peerConnectionClient;
        // The list reference itself is stored, so the static method receives the caller's own list
        // object.
        this.f$1 = list;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        PeerConnectionClient.$r8$lambda$z0tH9yIl22w7xFSHTiZaGizkBIg(this.f$0, this.f$1);
    }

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
        // Example: sFlag 7 gives 7 & 2 = 2 and the DexAOPEntry path, while sFlag 4 gives 0 and the
        // direct body call; the final class makes the getClass() test always true.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PeerConnectionClient$$ExternalSyntheticLambda6.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$$ExternalSyntheticLambda6.class, this);
        } else {
            __run_stub_private();
        }
    }
}
