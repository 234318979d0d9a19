/*
 * Holds an AlipayRtcEngineEventExtendListener and a State.MediaState, with no manager instance,
 * and when run passes both to a static helper on RTCCSCallbackManager. The listener is the first
 * captured value and the first argument. run() goes to __run_stub_private() unless PatchProxy
 * handles key "3" or DexAOP takes the call. __run_stub() is a second way in that skips the DexAOP
 * test.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.State;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventExtendListener;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda23
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AlipayRtcEngineEventExtendListener f$0;
    public State.MediaState f$1;

    public RTCCSCallbackManager$$ExternalSyntheticLambda23(AlipayRtcEngineEventExtendListener listener,
            State.MediaState state) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With a non-null ConstructorCode the listener and the state are never stored.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listener, state});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        f$0 = listener;
        f$1 = state;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Arguments keep capture order: listener, then state.
        RTCCSCallbackManager.$r8$lambda$azGDv6IuQiOH_sB77i_xnmAjkE4(f$0, f$1);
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
        // While changeQuickRedirect is null, each guard like this one falls through at once.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Hand the call to DexAOP when its Runnable hook is enabled
        if ((DexAOPCenter.sFlag & 2) != 0
                && ((Object) this).getClass() == RTCCSCallbackManager$$ExternalSyntheticLambda23.class) {
            // After the proxy call, run() returns without calling the body itself.
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda23.class, this);
            return;
        }
        __run_stub_private();
    }
}
