/*
 * Packages a manager, two ints, an ARTVCView, a FeedInfo and an AlipayRtcEngineEventExtendListener
 * as a Runnable whose body forwards them to a static helper on RTCCSCallbackManager. Both ints are
 * boxed only for the constructor's patch call, and the fields and the helper call keep them as
 * primitives. The body is reached through run(), which may divert it to DexAOP, or through
 * __run_stub(), which does not. Each of these, and the body itself, can be cut short by PatchProxy
 * while changeQuickRedirect is set.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventExtendListener;
import com.alipay.mobile.artvc.params.FeedInfo;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda19
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Each member reads it once into a local, so every check sees one consistent value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public RTCCSCallbackManager f$0;
    public int f$1;
    public int f$2;
    public ARTVCView f$3;
    public FeedInfo f$4;
    public AlipayRtcEngineEventExtendListener f$5;

    public RTCCSCallbackManager$$ExternalSyntheticLambda19(RTCCSCallbackManager manager, int firstValue, int secondValue, ARTVCView view,
            FeedInfo info, AlipayRtcEngineEventExtendListener listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{manager, Integer.valueOf(firstValue), Integer.valueOf(secondValue), view, info, listener});
            // The fields stay null or 0 when this branch returns.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        f$0 = manager;
        f$1 = firstValue;
        f$2 = secondValue;
        f$3 = view;
        f$4 = info;
        f$5 = listener;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // firstValue goes before secondValue, matching capture order.
        RTCCSCallbackManager.$r8$lambda$_Ew5cITY6CS38eWZ7lG5pLrYt_A(f$0, f$1, f$2, f$3, f$4, f$5);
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
        // A supported result for key "3" ends run() before either route.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Hand the call to DexAOP when its Runnable hook is enabled
        if ((DexAOPCenter.sFlag & 2) != 0
                && ((Object) this).getClass() == RTCCSCallbackManager$$ExternalSyntheticLambda19.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda19.class, this);
            return;
        }
        __run_stub_private();
    }
}
