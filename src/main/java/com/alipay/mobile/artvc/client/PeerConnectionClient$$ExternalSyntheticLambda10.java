/*
 * Holds a PeerConnectionClient and an int, and when run passes them in that order to a static
 * method of PeerConnectionClient. Before any work, the constructor and the three methods each
 * query the static patchRedirect hook under a separate key. Each returns early when that hook
 * reports isSupported. run() also checks bit value 2 of DexAOPCenter.sFlag and, if it is set,
 * hands itself to DexAOPEntry rather than calling the body.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final /* synthetic */ class PeerConnectionClient$$ExternalSyntheticLambda10 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public /* synthetic */ PeerConnectionClient f$0;
    public /* synthetic */ int f$1;

    public /* synthetic */ PeerConnectionClient$$ExternalSyntheticLambda10(PeerConnectionClient peerConnectionClient, int i) {
        if (patchRedirect != null) {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            // The int is boxed with Integer.valueOf because the hook takes its arguments as an
            // Object array. If a ConstructorCode comes back, the fields stay null and 0.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{peerConnectionClient, Integer.valueOf(i)});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.f$0 = peerConnectionClient;
        this.f$1 = i;
    }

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
     * Shared body for both run() and __run_stub(); hook key "2" can still replace it after either
     * caller has passed its own check.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
                return;
            }
        }
        PeerConnectionClient.$r8$lambda$yzpM_CVryWfOIcKOf5KlaZTu2xM(this.f$0, this.f$1);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == PeerConnectionClient$$ExternalSyntheticLambda10.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$$ExternalSyntheticLambda10.class, this);
            return;
        }
        __run_stub_private();
    }
}
