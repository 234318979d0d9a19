/*
 * Packages a PeerConnectionClient and a boxed Integer as a Runnable; running it hands both to the
 * static PeerConnectionClient.$r8$lambda$SUaI5fWVlIdtHE5Bjulb5JzGbfo. run() either defers to
 * DexAOPEntry or calls __run_stub_private() itself. __run_stub() calls it once its own redirect
 * check passes, and that private method makes the final call. The static $redirectTarget, when
 * set, lets PatchProxy short-circuit any of these.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class PeerConnectionClient$$ExternalSyntheticLambda4 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    public PeerConnectionClient f$0;
    /**
     * Kept as Integer, so null can be stored and is passed on as null; this class never unboxes
     * it.
     */
    public Integer f$1;

    public PeerConnectionClient$$ExternalSyntheticLambda4(PeerConnectionClient peerConnectionClient, Integer num) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            // The Integer goes into the argument array as is, with no boxing step needed.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{peerConnectionClient, num});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.f$0 = peerConnectionClient;
        this.f$1 = num;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        PeerConnectionClient.$r8$lambda$SUaI5fWVlIdtHE5Bjulb5JzGbfo(this.f$0, this.f$1);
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
        // Because the class is final, the class comparison is always true; bit 2 of
        // DexAOPCenter.sFlag alone chooses DexAOPEntry over the direct body call.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PeerConnectionClient$$ExternalSyntheticLambda4.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$$ExternalSyntheticLambda4.class, this);
        } else {
            __run_stub_private();
        }
    }
}
