/*
 * Holds a PeerConnectionClient and a CameraSwitchHandler, and when run passes both to a static
 * method of PeerConnectionClient. The constructor and the three methods each check the static
 * patchRedirect hook with separate keys. Each returns early when the hook's result reports
 * isSupported. run() additionally tests DexAOPCenter.sFlag and, if bit value 2 is set, hands the
 * object to DexAOPEntry in place of the body.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.video.capture.CameraSwitchHandler;

public final /* synthetic */ class PeerConnectionClient$$ExternalSyntheticLambda16 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public /* synthetic */ PeerConnectionClient f$0;
    public /* synthetic */ CameraSwitchHandler f$1;

    public /* synthetic */ PeerConnectionClient$$ExternalSyntheticLambda16(PeerConnectionClient peerConnectionClient, CameraSwitchHandler cameraSwitchHandler) {
        // On a ConstructorCode result, afterSuper runs and the constructor returns before either
        // field is set, so both stay null.
        if (patchRedirect != null) {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{peerConnectionClient, cameraSwitchHandler});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.f$0 = peerConnectionClient;
        this.f$1 = cameraSwitchHandler;
    }

    public static ChangeQuickRedirect patchRedirect;

    /**
     * The entry point without run()'s sFlag test; only hook key "1" can intercept it before the
     * body.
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
        PeerConnectionClient.$r8$lambda$IgqNq4JuoBgSzDGF_2Xu7uBNweQ(this.f$0, this.f$1);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == PeerConnectionClient$$ExternalSyntheticLambda16.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$$ExternalSyntheticLambda16.class, this);
            return;
        }
        __run_stub_private();
    }
}
