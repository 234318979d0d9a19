/*
 * Holds a PeerConnectionClient and three ints, and when run passes all four, in constructor order,
 * to a static method of PeerConnectionClient. The constructor and the three methods each consult
 * the static patchRedirect hook under their own key. Each returns early when the hook's result
 * reports isSupported. run() additionally tests DexAOPCenter.sFlag and may route the object
 * through DexAOPEntry instead.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final /* synthetic */ class PeerConnectionClient$$ExternalSyntheticLambda12 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    /**
     * The three ints keep their argument order: i goes to f$1, i2 to f$2 and i3 to f$3. The body
     * passes them on in that same order, so swapping any assignment would reorder the call.
     */
    public /* synthetic */ PeerConnectionClient f$0;
    public /* synthetic */ int f$1;
    public /* synthetic */ int f$2;
    public /* synthetic */ int f$3;

    public /* synthetic */ PeerConnectionClient$$ExternalSyntheticLambda12(PeerConnectionClient peerConnectionClient, int i, int i2, int i3) {
        if (patchRedirect != null) {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            // Each int is boxed because the hook takes an Object array. If a ConstructorCode is
            // returned, all three ints stay 0 and f$0 stays null.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{peerConnectionClient, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.f$0 = peerConnectionClient;
        this.f$1 = i;
        this.f$2 = i2;
        this.f$3 = i3;
    }

    public static ChangeQuickRedirect patchRedirect;

    /**
     * An entry that bypasses run()'s sFlag check; only hook key "1" can stop it.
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
        PeerConnectionClient.$r8$lambda$q_Eo0kWiPWptZd9CUBrrdVcxOyM(this.f$0, this.f$1, this.f$2, this.f$3);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == PeerConnectionClient$$ExternalSyntheticLambda12.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$$ExternalSyntheticLambda12.class, this);
            return;
        }
        __run_stub_private();
    }
}
