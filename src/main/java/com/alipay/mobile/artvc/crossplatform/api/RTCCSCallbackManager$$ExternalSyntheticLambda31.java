/*
 * Holds a callback manager, a FeedInfo and a String and, on run, forwards them in that order to a
 * static RTCCSCallbackManager method. The redirect field 支 is static, so one installed redirect
 * governs every instance of this class at once.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.FeedInfo;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda31 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    public RTCCSCallbackManager f$0;
    public FeedInfo f$1;
    public String f$2;

    /**
     * The arguments go into the Object array for PatchProxy in the same order as the parameters:
     * manager, FeedInfo, String.
     */
    public RTCCSCallbackManager$$ExternalSyntheticLambda31(RTCCSCallbackManager rTCCSCallbackManager, FeedInfo feedInfo, String str) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{rTCCSCallbackManager, feedInfo, str});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.f$0 = rTCCSCallbackManager;
        this.f$1 = feedInfo;
        this.f$2 = str;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The fields are read at run time, not at construction, and they are public and non-final,
        // so the call forwards whatever they hold when it runs.
        RTCCSCallbackManager.$r8$lambda$qpJDA32GaQ3fYXS1P8jwl4ZRd_g(this.f$0, this.f$1, this.f$2);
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
        // If the redirect check above reports isSupported, run returns before this DexAOP test is
        // evaluated.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$$ExternalSyntheticLambda31.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda31.class, this);
            return;
        }
        __run_stub_private();
    }
}
