/*
 * Keeps a manager, a FeedInfo, a RTCCSEngineDefine.RTCCSFeed and an ARTVCView so that running it
 * calls a static RTCCSCallbackManager helper with those four values in capture order. run() is the
 * Runnable entry: it first yields to PatchProxy under key "3", then to DexAOP when (sFlag & 2) is
 * non-zero, and otherwise calls __run_stub_private(). __run_stub() reaches the same body under key
 * "1" with no DexAOP test.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.params.FeedInfo;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda2
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RTCCSCallbackManager f$0;
    public FeedInfo f$1;
    public RTCCSEngineDefine.RTCCSFeed f$2;
    public ARTVCView f$3;

    public RTCCSCallbackManager$$ExternalSyntheticLambda2(RTCCSCallbackManager manager, FeedInfo info,
            RTCCSEngineDefine.RTCCSFeed feed, ARTVCView view) {
        // A patch may take over construction before any field is set, in which case the fields
        // stay null.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager, info, feed, view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        f$0 = manager;
        f$1 = info;
        f$2 = feed;
        f$3 = view;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Key "2" guards this call, so a patch can drop the body even after run() chose the direct
        // route.
        RTCCSCallbackManager.$r8$lambda$SaUBxqQi_PO3C3DWzbE4m_RrOgI(f$0, f$1, f$2, f$3);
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
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Hand the call to DexAOP when its Runnable hook is enabled
        if ((DexAOPCenter.sFlag & 2) != 0
                && ((Object) this).getClass() == RTCCSCallbackManager$$ExternalSyntheticLambda2.class) {
            // The return prevents a second, direct run of the body.
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda2.class, this);
            return;
        }
        __run_stub_private();
    }
}
