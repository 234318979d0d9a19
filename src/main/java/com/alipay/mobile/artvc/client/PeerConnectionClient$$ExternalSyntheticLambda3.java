/*
 * Runnable holding a PeerConnectionClient and a boolean that, once run, forwards them to the
 * static PeerConnectionClient.$r8$lambda$QSuHnEtCvl0jG8YNedYMYbyiczs. The members pass distinct
 * keys to PatchProxy: "0" for the constructor, "1" for __run_stub(), "2" for the private body and
 * "3" for run(). The values are fixed at construction and only read by the later calls.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class PeerConnectionClient$$ExternalSyntheticLambda3 implements Runnable_run__stub, Runnable {
    /**
     * Shared by all instances; a null value means PatchProxy is never consulted.
     */
    public static ChangeQuickRedirect $redirectTarget;
    public PeerConnectionClient f$0;
    public boolean f$1;

    public PeerConnectionClient$$ExternalSyntheticLambda3(PeerConnectionClient peerConnectionClient, boolean z) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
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
        // When the proxy handles key "2", the static PeerConnectionClient method is not called at
        // all.
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        PeerConnectionClient.$r8$lambda$QSuHnEtCvl0jG8YNedYMYbyiczs(this.f$0, this.f$1);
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
        // Worked case: sFlag 2 gives 2 & 2 = 2, so DexAOPEntry.java_lang_Runnable_run_proxy gets
        // this class and instance; sFlag 0 gives 0 and the body runs directly.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PeerConnectionClient$$ExternalSyntheticLambda3.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$$ExternalSyntheticLambda3.class, this);
        } else {
            __run_stub_private();
        }
    }
}
