/*
 * Holds a single PeerConnectionClient and, when run, passes it to a static method of
 * PeerConnectionClient. The constructor and each method first ask the static patchRedirect hook,
 * using keys "0" to "3". Each returns early if the hook's result reports isSupported. When the
 * interception bit of DexAOPCenter.sFlag is set, run() delegates to DexAOPEntry instead of calling
 * the body directly.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final /* synthetic */ class PeerConnectionClient$$ExternalSyntheticLambda11 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public /* synthetic */ PeerConnectionClient$$ExternalSyntheticLambda11(PeerConnectionClient peerConnectionClient) {
        // A returned ConstructorCode makes the constructor finish through afterSuper without
        // assigning f$0, which then stays null.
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
     * Declared after the constructor, but Java field order does not affect this, because the only
     * write happens in the constructor body.
     */
    public /* synthetic */ PeerConnectionClient f$0;

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Reaches the body without the sFlag test that run() performs.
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
        PeerConnectionClient.$r8$lambda$_4QZ_WyMFKRAPpLfo1xxve36zNo(this.f$0);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == PeerConnectionClient$$ExternalSyntheticLambda11.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$$ExternalSyntheticLambda11.class, this);
            return;
        }
        __run_stub_private();
    }
}
