/*
 * Holds a single PeerConnectionClient and, when run, forwards it to a static method of
 * PeerConnectionClient. The constructor and each method first query the static patchRedirect hook,
 * each with its own key from "0" to "3". Each returns early when the hook's result reports
 * isSupported. run() may route the object through DexAOPEntry, depending on one bit of
 * DexAOPCenter.sFlag.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final /* synthetic */ class PeerConnectionClient$$ExternalSyntheticLambda17 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public /* synthetic */ PeerConnectionClient$$ExternalSyntheticLambda17(PeerConnectionClient peerConnectionClient) {
        // A ConstructorCode returned by the hook ends construction through afterSuper, so f$0
        // stays null.
        if (patchRedirect != null) {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{peerConnectionClient});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.f$0 = peerConnectionClient;
    }

    public /* synthetic */ PeerConnectionClient f$0;

    public static ChangeQuickRedirect patchRedirect;

    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
                return;
            }
        }
        __run_stub_private();
    }

    /**
     * The shared body reached from both run() and __run_stub(); hook key "2" can still cancel it.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
                return;
            }
        }
        PeerConnectionClient.$r8$lambda$SrfW3rdSDckIigi25tIoJTam4Fk(this.f$0);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == PeerConnectionClient$$ExternalSyntheticLambda17.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$$ExternalSyntheticLambda17.class, this);
            return;
        }
        __run_stub_private();
    }
}
