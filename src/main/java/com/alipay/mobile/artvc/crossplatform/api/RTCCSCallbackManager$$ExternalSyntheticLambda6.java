/*
 * Stores an RTCCSCallbackManager, a String and a Runnable, and run() passes them to the static
 * RTCCSCallbackManager.$r8$lambda$mhiLaAaoMRuVJp_fuppHcq4KXhU. This class does not run the stored
 * Runnable itself; it only forwards the reference. Each method checks the static
 * instantRunRedirect before its own body.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda6 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    public RTCCSCallbackManager f$0;
    public String f$1;
    public Runnable f$2;

    public RTCCSCallbackManager$$ExternalSyntheticLambda6(RTCCSCallbackManager rTCCSCallbackManager, String str, Runnable runnable) {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            // If PatchProxy returns a ConstructorCode, afterSuper(this) runs and f$0 to f$2 remain
            // null.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{rTCCSCallbackManager, str, runnable});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.f$0 = rTCCSCallbackManager;
        this.f$1 = str;
        this.f$2 = runnable;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            return;
        }
        RTCCSCallbackManager.$r8$lambda$mhiLaAaoMRuVJp_fuppHcq4KXhU(this.f$0, this.f$1, this.f$2);
    }

    /**
     * Entry point that skips the sFlag check in run() and goes to __run_stub_private.
     */
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // sFlag = 2 gives 2 & 2 = 2 and a hand-off to DexAOPEntry. sFlag = 0 gives 0 and a
            // direct call to __run_stub_private.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != RTCCSCallbackManager$$ExternalSyntheticLambda6.class) {
                __run_stub_private();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda6.class, this);
            }
        }
    }
}
