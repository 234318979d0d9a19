/*
 * Holds a PeerConnectionClient and an IceCandidate, and when run passes both to a static method of
 * PeerConnectionClient. Each entry point, including the constructor, first queries the static
 * patchRedirect hook with its own key. It returns early when the hook's result reports
 * isSupported. run() can also hand the object to DexAOPEntry when bit value 2 of
 * DexAOPCenter.sFlag is set, and otherwise calls the body directly.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import org.elsavia.IceCandidate;

public final /* synthetic */ class PeerConnectionClient$$ExternalSyntheticLambda14 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public /* synthetic */ PeerConnectionClient f$0;
    public /* synthetic */ IceCandidate f$1;

    /**
     * When a ConstructorCode comes back from the hook, afterSuper is called and the constructor
     * returns, leaving both fields null.
     */
    public /* synthetic */ PeerConnectionClient$$ExternalSyntheticLambda14(PeerConnectionClient peerConnectionClient, IceCandidate iceCandidate) {
        if (patchRedirect != null) {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{peerConnectionClient, iceCandidate});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.f$0 = peerConnectionClient;
        this.f$1 = iceCandidate;
    }

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Goes straight to the body without the sFlag test that run() performs, unless hook key "1"
     * claims the call.
     */
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
                return;
            }
        }
        __run_stub_private();
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
                return;
            }
        }
        PeerConnectionClient.$r8$lambda$RJ_eO1v654CksVQE2O3t21DoQk4(this.f$0, this.f$1);
    }

    @Override
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
        }
        // Route through the AOP proxy when run interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == PeerConnectionClient$$ExternalSyntheticLambda14.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$$ExternalSyntheticLambda14.class, this);
            return;
        }
        __run_stub_private();
    }
}
