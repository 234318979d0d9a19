/*
 * A Runnable that holds five values: an RTCCSCallbackManager, an AlipayRtcEngineEventListener, an
 * UnpublishConfig, a PublishEventCode and a String. When run, it passes them in that order to
 * RTCCSCallbackManager.$r8$lambda$TWx8Ky61mz6YYl6xTL7W11OBJXs. Ids "0" to "3" tie the constructor,
 * __run_stub, __run_stub_private and run to separate PatchProxy checks. Both __run_stub and run
 * funnel into __run_stub_private, so the captured call happens in one place.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventListener;
import com.alipay.mobile.artvc.params.UnpublishConfig;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda9 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    public RTCCSCallbackManager f$0;
    public AlipayRtcEngineEventListener f$1;
    public UnpublishConfig f$2;
    public PublishEventCode f$3;
    public String f$4;

    /**
     * The parameters map one-to-one onto f$0 through f$4. The early return after afterSuper leaves
     * all five fields null.
     */
    public RTCCSCallbackManager$$ExternalSyntheticLambda9(RTCCSCallbackManager manager,
            AlipayRtcEngineEventListener listener, UnpublishConfig config, PublishEventCode code, String text) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0",
                    new Object[]{manager, listener, config, code, text});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.f$0 = manager;
        this.f$1 = listener;
        this.f$2 = config;
        this.f$3 = code;
        this.f$4 = text;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The fields are passed unchanged and unchecked, so any null captured at construction
        // reaches the manager's method as null.
        RTCCSCallbackManager.$r8$lambda$TWx8Ky61mz6YYl6xTL7W11OBJXs(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4);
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
        // With bit value 2 of DexAOPCenter.sFlag unset, for example sFlag equal to 1, the body
        // runs directly. With that bit set, the call is routed to DexAOPEntry with this class.
        if ((DexAOPCenter.sFlag & 2) == 0
                || ((Object) this).getClass() != RTCCSCallbackManager$$ExternalSyntheticLambda9.class) {
            __run_stub_private();
        } else {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda9.class, this);
        }
    }
}
