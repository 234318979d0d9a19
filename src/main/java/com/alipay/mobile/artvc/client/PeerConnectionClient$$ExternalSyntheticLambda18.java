/*
 * Carries a PeerConnectionClient and an IceCandidate array as a Runnable and, when it runs, passes
 * both to the static PeerConnectionClient.$r8$lambda$JeyjXgdpBbdnNVJJSnZuW0FGM7g. run() and
 * __run_stub() both lead to __run_stub_private(), which makes that call, unless run() hands itself
 * to DexAOPEntry instead. Each member first consults the static $redirectTarget through PatchProxy
 * and returns early when the proxy result reports the call as supported.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import org.elsavia.IceCandidate;

public final class PeerConnectionClient$$ExternalSyntheticLambda18 implements Runnable_run__stub, Runnable {
    /**
     * Static, so one value governs every instance; while it is null no member calls PatchProxy.
     */
    public static ChangeQuickRedirect $redirectTarget;
    public PeerConnectionClient f$0;
    public IceCandidate[] f$1;

    public PeerConnectionClient$$ExternalSyntheticLambda18(PeerConnectionClient peerConnectionClient, IceCandidate[] iceCandidateArr) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            // Passes key "0" and the raw arguments; if a ConstructorCode comes back,
            // afterSuper(this) runs and both fields keep their default of null.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{peerConnectionClient, iceCandidateArr});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.f$0 = peerConnectionClient;
        this.f$1 = iceCandidateArr;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        PeerConnectionClient.$r8$lambda$JeyjXgdpBbdnNVJJSnZuW0FGM7g(this.f$0, this.f$1);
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
        // The class is final, so the getClass() test always passes and only bit 2 decides: sFlag 6
        // gives 6 & 2 = 2 and takes DexAOPEntry, while sFlag 5 gives 0 and calls
        // __run_stub_private() directly.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PeerConnectionClient$$ExternalSyntheticLambda18.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$$ExternalSyntheticLambda18.class, this);
        } else {
            __run_stub_private();
        }
    }
}
