/*
 * Captures only a boolean and another Runnable, with no PeerConnectionClient instance, and when
 * run passes both to the static PeerConnectionClient.$r8$lambda$WzpZ_UArAThyndYVaxeUwtzDvnY. Calls
 * through run() or __run_stub() reach __run_stub_private(), which makes that call. Every step
 * first defers to PatchProxy while $redirectTarget is non-null.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class PeerConnectionClient$$ExternalSyntheticLambda5 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    public boolean f$0;
    /**
     * The wrapped Runnable is only stored and forwarded here; this class never calls its run()
     * itself.
     */
    public Runnable f$1;

    public PeerConnectionClient$$ExternalSyntheticLambda5(boolean z, Runnable runnable) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            // If a ConstructorCode is returned, f$0 stays false and f$1 stays null because the
            // assignments are skipped.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{Boolean.valueOf(z), runnable});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.f$0 = z;
        this.f$1 = runnable;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        PeerConnectionClient.$r8$lambda$WzpZ_UArAThyndYVaxeUwtzDvnY(this.f$0, this.f$1);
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
        // With the flag bit set, DexAOPEntry receives this instance rather than the inner Runnable
        // in f$1.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PeerConnectionClient$$ExternalSyntheticLambda5.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$$ExternalSyntheticLambda5.class, this);
        } else {
            __run_stub_private();
        }
    }
}
