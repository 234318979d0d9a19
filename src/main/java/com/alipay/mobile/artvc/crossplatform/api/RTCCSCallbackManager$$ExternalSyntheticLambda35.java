/*
 * Holds an RTCCSCallbackManager, a ReportEventMsg and an AlipayRtcEngineEventExtendListener until
 * run() hands all three to RTCCSCallbackManager.$r8$lambda$0nnWFo6OqfoNDMBu1rkWYfo4RH4. Each
 * method checks the static instantRunRedirect before doing its own work. run() also chooses, by a
 * DexAOPCenter flag, between calling __run_stub_private itself and passing the instance to
 * DexAOPEntry.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventExtendListener;
import com.alipay.mobile.artvc.params.ReportEventMsg;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda35 implements Runnable_run__stub, Runnable {
    /**
     * Shared by all instances, so setting it affects every pending and future instance of this
     * class at once.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    public RTCCSCallbackManager f$0;
    public ReportEventMsg f$1;
    public AlipayRtcEngineEventExtendListener f$2;

    public RTCCSCallbackManager$$ExternalSyntheticLambda35(RTCCSCallbackManager rTCCSCallbackManager, ReportEventMsg reportEventMsg, AlipayRtcEngineEventExtendListener alipayRtcEngineEventExtendListener) {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            // The arguments go to PatchProxy in constructor order. A non-null result ends
            // construction after afterSuper(this), leaving f$0, f$1 and f$2 unassigned.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{rTCCSCallbackManager, reportEventMsg, alipayRtcEngineEventExtendListener});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.f$0 = rTCCSCallbackManager;
        this.f$1 = reportEventMsg;
        this.f$2 = alipayRtcEngineEventExtendListener;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        // If the redirect reports the call as supported, nothing reaches RTCCSCallbackManager, so
        // a patch at key "2" replaces the whole body.
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            return;
        }
        RTCCSCallbackManager.$r8$lambda$0nnWFo6OqfoNDMBu1rkWYfo4RH4(this.f$0, this.f$1, this.f$2);
    }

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
            // sFlag = 2 gives 2 & 2 = 2, so the call goes to DexAOPEntry. sFlag = 0 gives 0 and a
            // direct call to __run_stub_private.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != RTCCSCallbackManager$$ExternalSyntheticLambda35.class) {
                __run_stub_private();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda35.class, this);
            }
        }
    }
}
