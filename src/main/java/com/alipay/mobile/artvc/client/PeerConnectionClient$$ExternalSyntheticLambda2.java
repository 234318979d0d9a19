/*
 * Captures a PeerConnectionClient and a boolean so that running it calls the static
 * PeerConnectionClient.$r8$lambda$jeXIlqyUjRCz0pe3mzM_FUhWRV4 with exactly those two values.
 * Control goes from run() or __run_stub() to __run_stub_private(), which makes the call. Each of
 * these, and the constructor, first offers itself to PatchProxy when $redirectTarget is set, and
 * stops if the proxy reports the call as supported.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class PeerConnectionClient$$ExternalSyntheticLambda2 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    public PeerConnectionClient f$0;
    public boolean f$1;

    public PeerConnectionClient$$ExternalSyntheticLambda2(PeerConnectionClient peerConnectionClient, boolean z) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            // The boolean is boxed with Boolean.valueOf because PatchProxy takes the arguments as
            // an Object array.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{peerConnectionClient, Boolean.valueOf(z)});
            if (constructorCode != null) {
                // Returning here skips the assignments, so f$0 stays null and f$1 stays false.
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
        PeerConnectionClient.$r8$lambda$jeXIlqyUjRCz0pe3mzM_FUhWRV4(this.f$0, this.f$1);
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
        // Since the class is final, getClass() always equals this class, and the choice of the
        // DexAOPEntry path depends on the flag alone.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PeerConnectionClient$$ExternalSyntheticLambda2.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$$ExternalSyntheticLambda2.class, this);
        } else {
            __run_stub_private();
        }
    }
}
