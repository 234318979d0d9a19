/*
 * Runnable that carries a PCObserver and a PeerConnectionState and, when run, passes both to the
 * static PeerConnectionClient.PCObserver.notifyConnectionState. The state is captured when the
 * runnable is created, so the notification reports that state even if the connection has moved on
 * by the time it runs. Every method first lets a non-null patch redirect take the call. run also
 * routes through DexAOPEntry's runnable proxy when bit 2 of DexAOPCenter.sFlag is set, and
 * otherwise calls __run_stub_private, as __run_stub does.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import org.elsavia.PeerConnection;

public final class PeerConnectionClient$PCObserver$$ExternalSyntheticLambda1
    implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    public PeerConnectionClient.PCObserver f$0;
    /**
     * The state to report, fixed when the runnable is built.
     */
    public PeerConnection.PeerConnectionState f$1;

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The static helper receives the observer explicitly, since this runnable is not itself a
        // PCObserver.
        PeerConnectionClient.PCObserver.notifyConnectionState(this.f$0, this.f$1);
    }

    public final void __run_stub() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    public PeerConnectionClient$PCObserver$$ExternalSyntheticLambda1(PeerConnectionClient.PCObserver pCObserver, PeerConnection.PeerConnectionState peerConnectionState) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{pCObserver, peerConnectionState});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.f$0 = pCObserver;
        this.f$1 = peerConnectionState;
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
                && ((Object) this).getClass() == PeerConnectionClient$PCObserver$$ExternalSyntheticLambda1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$PCObserver$$ExternalSyntheticLambda1.class, this);
            return;
        }
        __run_stub_private();
    }
}
