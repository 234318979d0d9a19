/*
 * Carries a PeerConnectionClient and an OnPcCloseFinishListener so that running it calls the
 * static PeerConnectionClient.$r8$lambda$huJc3plvoIsxBP6FWpK3Q1RzvU8 with the pair. The listener
 * is handed over as stored, and this class does not call it. run() may send the work through
 * DexAOPEntry and __run_stub() does not. Otherwise both reach __run_stub_private(), which performs
 * the call after its own PatchProxy check on $redirectTarget.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class PeerConnectionClient$$ExternalSyntheticLambda8 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    public PeerConnectionClient f$0;
    /**
     * Null is not rejected here; whatever listener the constructor got is what the static method
     * receives.
     */
    public OnPcCloseFinishListener f$1;

    public PeerConnectionClient$$ExternalSyntheticLambda8(PeerConnectionClient peerConnectionClient, OnPcCloseFinishListener onPcCloseFinishListener) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            // A ConstructorCode result ends construction after afterSuper(this), so both fields
            // stay null.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{peerConnectionClient, onPcCloseFinishListener});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.f$0 = peerConnectionClient;
        this.f$1 = onPcCloseFinishListener;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        PeerConnectionClient.$r8$lambda$huJc3plvoIsxBP6FWpK3Q1RzvU8(this.f$0, this.f$1);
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
        // The class is final, so the identity test on getClass() cannot fail; only bit 2 of sFlag,
        // as in sFlag 2 giving 2 & 2 = 2, sends this instance to DexAOPEntry.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PeerConnectionClient$$ExternalSyntheticLambda8.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$$ExternalSyntheticLambda8.class, this);
        } else {
            __run_stub_private();
        }
    }
}
