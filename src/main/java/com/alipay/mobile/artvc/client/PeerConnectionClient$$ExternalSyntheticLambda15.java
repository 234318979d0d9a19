/*
 * Holds one PeerConnectionClient and, when run, passes it to a static method of
 * PeerConnectionClient. The constructor and the three methods each first consult the static
 * patchRedirect hook under keys "0" to "3". Each returns early if the hook's result reports
 * isSupported. run() delegates to DexAOPEntry instead of the body when bit value 2 of
 * DexAOPCenter.sFlag is set.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final /* synthetic */ class PeerConnectionClient$$ExternalSyntheticLambda15 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public /* synthetic */ PeerConnectionClient$$ExternalSyntheticLambda15(PeerConnectionClient peerConnectionClient) {
        // If the hook returns a ConstructorCode, afterSuper receives this object and f$0 is never
        // assigned, so it stays null.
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

    /**
     * Written once in the constructor and read only by the body; it is public and not final, so it
     * may be reassigned before run.
     */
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

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
                return;
            }
        }
        PeerConnectionClient.$r8$lambda$TYb6OFI9C1xWNeDziX2G3_WgQfo(this.f$0);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == PeerConnectionClient$$ExternalSyntheticLambda15.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$$ExternalSyntheticLambda15.class, this);
            return;
        }
        __run_stub_private();
    }
}
