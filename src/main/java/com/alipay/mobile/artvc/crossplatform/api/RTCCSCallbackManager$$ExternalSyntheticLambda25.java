/*
 * Wraps a callback manager, a FeedInfo, an RTCCSFeed, a view manager and an ARTVCView as a
 * Runnable, so the five values captured at construction are handed, in that order, to a static
 * RTCCSCallbackManager method when the task runs. Every entry point first asks PatchProxy whether
 * a redirect in 支 takes over, and run can also route itself through DexAOPEntry.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.params.FeedInfo;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda25 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    public RTCCSCallbackManager f$0;
    public FeedInfo f$1;
    public RTCCSEngineDefine.RTCCSFeed f$2;
    public RTCCSViewManager f$3;
    public ARTVCView f$4;

    /**
     * When a redirect is installed and PatchProxy returns constructor code, afterSuper runs
     * instead of the field assignments, so all five fields stay null unless that code sets them.
     */
    public RTCCSCallbackManager$$ExternalSyntheticLambda25(RTCCSCallbackManager rTCCSCallbackManager, FeedInfo feedInfo, RTCCSEngineDefine.RTCCSFeed rTCCSFeed, RTCCSViewManager rTCCSViewManager, ARTVCView aRTVCView) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{rTCCSCallbackManager, feedInfo, rTCCSFeed, rTCCSViewManager, aRTVCView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.f$0 = rTCCSCallbackManager;
        this.f$1 = feedInfo;
        this.f$2 = rTCCSFeed;
        this.f$3 = rTCCSViewManager;
        this.f$4 = aRTVCView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Forwards the fields in declaration order; a null here, such as a missing view, is passed
        // on as is.
        RTCCSCallbackManager.$r8$lambda$ViUTXnsRMGhxgM84x0Gd7KtGa_o(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4);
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
        // With sFlag = 3, 3 & 2 = 2, so the call goes to the DexAOP proxy and returns; with sFlag
        // = 1 the test gives 0 and the body runs directly.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$$ExternalSyntheticLambda25.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda25.class, this);
            return;
        }
        __run_stub_private();
    }
}
