/*
 * Captures an RTCCSCallbackManager, an int and two Maps in the constructor, and run() later passes
 * them in that order to RTCCSCallbackManager.$r8$lambda$Hnn22DaUm_p3TbOMmmWLd2CucAs. Every method
 * first checks the static instantRunRedirect, and any path that PatchProxy does not take over ends
 * in __run_stub_private.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import java.util.Map;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda33 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    public RTCCSCallbackManager f$0;
    public int f$1;
    public Map f$2;
    public Map f$3;

    public RTCCSCallbackManager$$ExternalSyntheticLambda33(RTCCSCallbackManager rTCCSCallbackManager, int i, Map map, Map map2) {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            // If PatchProxy returns a ConstructorCode, afterSuper(this) runs and the constructor
            // returns early, so the fields keep their defaults (null and 0). The int is boxed so
            // it fits the Object[] of arguments.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{rTCCSCallbackManager, Integer.valueOf(i), map, map2});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.f$0 = rTCCSCallbackManager;
        this.f$1 = i;
        this.f$2 = map;
        this.f$3 = map2;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            return;
        }
        RTCCSCallbackManager.$r8$lambda$Hnn22DaUm_p3TbOMmmWLd2CucAs(this.f$0, this.f$1, this.f$2, this.f$3);
    }

    /**
     * Skips the sFlag check that run() makes and goes straight to __run_stub_private, unless
     * PatchProxy takes over under key "1".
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
            // With sFlag = 6, 6 & 2 = 2 and the call is routed to DexAOPEntry. With sFlag = 5, 5 &
            // 2 = 0 and __run_stub_private runs directly.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != RTCCSCallbackManager$$ExternalSyntheticLambda33.class) {
                __run_stub_private();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda33.class, this);
            }
        }
    }
}
