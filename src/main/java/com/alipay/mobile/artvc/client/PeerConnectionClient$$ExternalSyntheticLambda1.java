/*
 * Holds a PeerConnectionClient and a SessionDescription, and when run forwards both to a static
 * method of PeerConnectionClient. The constructor and each of the three methods first consult the
 * static patchRedirect hook, each under its own key from "0" to "3". A call returns early if the
 * hook's result reports isSupported. run() may instead pass the object to DexAOPEntry, depending
 * on one bit of DexAOPCenter.sFlag.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import org.elsavia.SessionDescription;

public final /* synthetic */ class PeerConnectionClient$$ExternalSyntheticLambda1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public /* synthetic */ PeerConnectionClient f$0;
    public /* synthetic */ SessionDescription f$1;

    public /* synthetic */ PeerConnectionClient$$ExternalSyntheticLambda1(PeerConnectionClient peerConnectionClient, SessionDescription sessionDescription) {
        // If the hook yields a ConstructorCode, afterSuper runs and both fields keep their default
        // null, because the assignments are skipped.
        if (patchRedirect != null) {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{peerConnectionClient, sessionDescription});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.f$0 = peerConnectionClient;
        this.f$1 = sessionDescription;
    }

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Unlike run(), this entry never reads DexAOPCenter.sFlag, so it reaches the body even while
     * interception is on, unless hook key "1" claims the call.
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
        PeerConnectionClient.$r8$lambda$IYL8Xg0wUPKaAvAU2pd8jo1W3PA(this.f$0, this.f$1);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == PeerConnectionClient$$ExternalSyntheticLambda1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$$ExternalSyntheticLambda1.class, this);
            return;
        }
        __run_stub_private();
    }
}
