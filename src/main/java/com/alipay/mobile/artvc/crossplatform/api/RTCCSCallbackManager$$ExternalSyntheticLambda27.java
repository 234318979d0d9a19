/*
 * Holds a callback manager, a PublishConfig, a PublishEventCode, a String and a FeedInfo and, when
 * run, gives them to a static RTCCSCallbackManager method in constructor order. The call chain is
 * run, then either the DexAOP proxy or the private body. Each step returns early when PatchProxy
 * reports that an installed redirect handled it.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.PublishConfig;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda27 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    public RTCCSCallbackManager f$0;
    public PublishConfig f$1;
    public PublishEventCode f$2;
    public String f$3;
    public FeedInfo f$4;

    public RTCCSCallbackManager$$ExternalSyntheticLambda27(RTCCSCallbackManager rTCCSCallbackManager, PublishConfig publishConfig, PublishEventCode publishEventCode, String str, FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // The five arguments are placed in one Object array in parameter order, so a redirect
            // sees them by position: index 0 is the manager and index 4 is the FeedInfo.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{rTCCSCallbackManager, publishConfig, publishEventCode, str, feedInfo});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.f$0 = rTCCSCallbackManager;
        this.f$1 = publishConfig;
        this.f$2 = publishEventCode;
        this.f$3 = str;
        this.f$4 = feedInfo;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        // A supported redirect here returns before the forward, so none of the five values reaches
        // RTCCSCallbackManager for that run.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        RTCCSCallbackManager.$r8$lambda$2kxSswfbsR3WTcQ3CLNMhF4_2c4(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$$ExternalSyntheticLambda27.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda27.class, this);
            return;
        }
        __run_stub_private();
    }
}
