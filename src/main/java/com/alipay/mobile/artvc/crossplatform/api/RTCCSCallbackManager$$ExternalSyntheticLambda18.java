/*
 * Captures a manager, a FeedInfo, a SubscribeEventCode, a String, an ARTVCView and an
 * AlipayRtcEngineEventListener, then on run() hands all six, in capture order, to a static helper
 * on RTCCSCallbackManager. The path is run() to __run_stub_private() to the helper, while
 * __run_stub() enters the same body but never reaches the DexAOP branch. A non-null
 * changeQuickRedirect lets PatchProxy step in at any member, keyed "0" for the constructor through
 * "3" for run().
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventListener;
import com.alipay.mobile.artvc.params.FeedInfo;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda18
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RTCCSCallbackManager f$0;
    public FeedInfo f$1;
    public SubscribeEventCode f$2;
    public String f$3;
    public ARTVCView f$4;
    public AlipayRtcEngineEventListener f$5;

    public RTCCSCallbackManager$$ExternalSyntheticLambda18(RTCCSCallbackManager manager, FeedInfo info,
            SubscribeEventCode eventCode, String text, ARTVCView view, AlipayRtcEngineEventListener listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode means afterSuper takes the place of the field
            // assignments, so all six fields stay null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{manager, info, eventCode, text, view, listener});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        f$0 = manager;
        f$1 = info;
        f$2 = eventCode;
        f$3 = text;
        f$4 = view;
        f$5 = listener;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Argument order must match the helper's parameter list exactly, with the listener last.
        RTCCSCallbackManager.$r8$lambda$yI7pf3SPB_0rZdOEq9TNgX0Zgsw(f$0, f$1, f$2, f$3, f$4, f$5);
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
        // Key "3" is checked before the DexAOP flag, so a supported patch bypasses both routes.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Hand the call to DexAOP when its Runnable hook is enabled
        if ((DexAOPCenter.sFlag & 2) != 0
                && ((Object) this).getClass() == RTCCSCallbackManager$$ExternalSyntheticLambda18.class) {
            // Returns after the proxy so __run_stub_private() is not called here as well.
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda18.class, this);
            return;
        }
        __run_stub_private();
    }
}
