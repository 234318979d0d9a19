/*
 * Pairs an AlipayRtcEngineEventExtendListener with an RTCCSEngineDefine.AudioPlayInfo and, when
 * run, passes both to a static RTCCSCallbackManager method. No manager instance is captured, so
 * the listener comes first in the call. The entry points consult the 支 redirect through PatchProxy
 * before acting.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventExtendListener;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda30 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    public AlipayRtcEngineEventExtendListener f$0;
    public RTCCSEngineDefine.AudioPlayInfo f$1;

    /**
     * Stores both references as given; if PatchProxy returns constructor code, afterSuper runs
     * instead and both fields remain null.
     */
    public RTCCSCallbackManager$$ExternalSyntheticLambda30(AlipayRtcEngineEventExtendListener alipayRtcEngineEventExtendListener, RTCCSEngineDefine.AudioPlayInfo audioPlayInfo) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcEngineEventExtendListener, audioPlayInfo});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.f$0 = alipayRtcEngineEventExtendListener;
        this.f$1 = audioPlayInfo;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        RTCCSCallbackManager.$r8$lambda$bG5_2h1QNvx05xA3uh9iBB_rBS4(this.f$0, this.f$1);
    }

    /**
     * Takes the same path as run without the DexAOP branch, with its own redirect check ahead of
     * the private body.
     */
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
        // For example, sFlag = 6 gives 6 & 2 = 2, so the DexAOP proxy handles the call and the
        // private body is not reached from here.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$$ExternalSyntheticLambda30.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda30.class, this);
            return;
        }
        __run_stub_private();
    }
}
