/*
 * Keeps a single RTCCSCallbackManager reference and, when run, passes it to the static
 * RTCCSCallbackManager.$r8$lambda$8x18SYTZ5bbaLcMM1ZqKKy7mXk4. The constructor and all three run
 * paths check the static instantRunRedirect first. Whatever PatchProxy leaves to them, they finish
 * in __run_stub_private.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda36 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    public RTCCSCallbackManager f$0;

    public RTCCSCallbackManager$$ExternalSyntheticLambda36(RTCCSCallbackManager rTCCSCallbackManager) {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            // When PatchProxy returns a ConstructorCode, afterSuper(this) is called and f$0 is
            // left null, which is the value the later call would then receive.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{rTCCSCallbackManager});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.f$0 = rTCCSCallbackManager;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            return;
        }
        RTCCSCallbackManager.$r8$lambda$8x18SYTZ5bbaLcMM1ZqKKy7mXk4(this.f$0);
    }

    /**
     * Entry point that does not look at DexAOPCenter.sFlag, unlike run().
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
            // For example, sFlag = 7 gives 7 & 2 = 2 and a hand-off to DexAOPEntry, and sFlag = 4
            // gives 4 & 2 = 0 and a direct call.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != RTCCSCallbackManager$$ExternalSyntheticLambda36.class) {
                __run_stub_private();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda36.class, this);
            }
        }
    }
}
