/*
 * Packages a callback manager and a List into a Runnable whose run hands both to a static
 * RTCCSCallbackManager method. Each step is guarded by the usual PatchProxy redirect checks, and
 * run can detour through the DexAOP Runnable proxy.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import java.util.List;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    public RTCCSCallbackManager f$0;
    /**
     * Kept as a raw List reference, so the target method receives the list as it stands at run
     * time, including elements added or removed after construction.
     */
    public List f$1;

    public RTCCSCallbackManager$$ExternalSyntheticLambda3(RTCCSCallbackManager rTCCSCallbackManager, List list) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{rTCCSCallbackManager, list});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.f$0 = rTCCSCallbackManager;
        this.f$1 = list;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Forwards f$0 and f$1 with no null checks; a redirected constructor leaves both null.
        RTCCSCallbackManager.$r8$lambda$VO22iHpDSjiYcof35e3NH_nMxes(this.f$0, this.f$1);
    }

    public final void __run_stub() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Both conditions must hold: bit 2 of sFlag set and the runtime class equal to this one.
        // With sFlag = 2 the call is proxied; with sFlag = 4, 4 & 2 = 0, so the body runs here.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$$ExternalSyntheticLambda3.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda3.class, this);
            return;
        }
        __run_stub_private();
    }
}
