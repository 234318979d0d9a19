/*
 * Pairs a manager with a FeedInfo in a Runnable that, once run, calls a static
 * RTCCSCallbackManager helper with both. There are three levels of entry, run(), __run_stub() and
 * __run_stub_private(), each checked against PatchProxy under keys "3", "1" and "2" before going
 * on. Only __run_stub_private() makes the helper call, and only run() looks at DexAOPCenter.sFlag.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.FeedInfo;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda22
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RTCCSCallbackManager f$0;
    public FeedInfo f$1;

    public RTCCSCallbackManager$$ExternalSyntheticLambda22(RTCCSCallbackManager manager, FeedInfo info) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A ConstructorCode result means afterSuper(this) replaces the assignments, so both
            // fields remain null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager, info});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        f$0 = manager;
        f$1 = info;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Neither field is checked for null before the call.
        RTCCSCallbackManager.$r8$lambda$H1Lr4CqawOjqIMgUq_ydxU6M_9M(f$0, f$1);
    }

    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        // Patch key "3" is tried before the DexAOP flag test.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Hand the call to DexAOP when its Runnable hook is enabled
        if ((DexAOPCenter.sFlag & 2) != 0
                && ((Object) this).getClass() == RTCCSCallbackManager$$ExternalSyntheticLambda22.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda22.class, this);
            // Returning keeps the body from running twice in one run() call.
            return;
        }
        __run_stub_private();
    }
}
