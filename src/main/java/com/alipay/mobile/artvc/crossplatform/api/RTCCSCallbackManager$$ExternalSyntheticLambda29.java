/*
 * Captures a callback manager, an int, a String, a Map and an
 * AlipayRtcEngineRemoteUserEventListener, and on run forwards them in that order to a static
 * RTCCSCallbackManager method. Construction stores references only. Run, __run_stub and the
 * private body each give the 支 redirect a chance to handle the call first.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineRemoteUserEventListener;

import java.util.Map;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda29 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    public RTCCSCallbackManager f$0;
    public int f$1;
    public String f$2;
    /**
     * The Map is kept by reference as a raw type, so changes the creator makes to it before the
     * task runs are visible to the target method.
     */
    public Map f$3;
    public AlipayRtcEngineRemoteUserEventListener f$4;

    public RTCCSCallbackManager$$ExternalSyntheticLambda29(RTCCSCallbackManager rTCCSCallbackManager, int i, String str, Map map, AlipayRtcEngineRemoteUserEventListener alipayRtcEngineRemoteUserEventListener) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // The int is boxed with Integer.valueOf so that all five arguments fit one Object
            // array, in parameter order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{rTCCSCallbackManager, Integer.valueOf(i), str, map, alipayRtcEngineRemoteUserEventListener});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.f$0 = rTCCSCallbackManager;
        this.f$1 = i;
        this.f$2 = str;
        this.f$3 = map;
        this.f$4 = alipayRtcEngineRemoteUserEventListener;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        RTCCSCallbackManager.$r8$lambda$WFX_RQbWQIJtC3XZ7mymGziu2Io(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4);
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
        // When DexAOP does not take over, a direct run passes two redirect checks: the one above
        // and the one in the private body.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$$ExternalSyntheticLambda29.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda29.class, this);
            return;
        }
        __run_stub_private();
    }
}
