/*
 * Runnable that carries a PCObserver and an array of ICE candidates and, when run, passes both to
 * the static PeerConnectionClient.PCObserver.notifyIceCandidates. The array reference is stored as
 * given, so the notification sees any changes made to that array before the runnable runs. Each
 * method first lets a non-null patch redirect take the call. run routes through DexAOPEntry's
 * runnable proxy when bit 2 of DexAOPCenter.sFlag is set, and otherwise calls __run_stub_private.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import org.elsavia.IceCandidate;

public final class PeerConnectionClient$PCObserver$$ExternalSyntheticLambda2
    implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    public PeerConnectionClient.PCObserver f$0;
    /**
     * The candidates to report, held by reference from construction until the runnable executes.
     */
    public IceCandidate[] f$1;

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        PeerConnectionClient.PCObserver.notifyIceCandidates(this.f$0, this.f$1);
    }

    public final void __run_stub() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    public PeerConnectionClient$PCObserver$$ExternalSyntheticLambda2(PeerConnectionClient.PCObserver pCObserver, IceCandidate[] iceCandidateArr) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{pCObserver, iceCandidateArr});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.f$0 = pCObserver;
        this.f$1 = iceCandidateArr;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // The class comparison cannot fail for this final class, so the DexAOP route depends on
        // the flag bit alone.
        if ((DexAOPCenter.sFlag & 2) != 0
                && ((Object) this).getClass() == PeerConnectionClient$PCObserver$$ExternalSyntheticLambda2.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$PCObserver$$ExternalSyntheticLambda2.class, this);
            return;
        }
        __run_stub_private();
    }
}
