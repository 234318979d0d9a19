/*
 * Stores an RTCCSCallbackManager, a FeedInfo and a String, and run() later passes them to
 * RTCCSCallbackManager.$r8$lambda$TXgd4pKEioev6o5VYg2BdoyVpZk in that order. Every method first
 * asks PatchProxy, through the static instantRunRedirect, whether it takes the call. Paths it does
 * not take end in __run_stub_private.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.FeedInfo;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda4 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    public RTCCSCallbackManager f$0;
    public FeedInfo f$1;
    public String f$2;

    public RTCCSCallbackManager$$ExternalSyntheticLambda4(RTCCSCallbackManager rTCCSCallbackManager, FeedInfo feedInfo, String str) {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            // On a non-null ConstructorCode, afterSuper(this) runs and the fields stay null
            // because the assignments below are skipped.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{rTCCSCallbackManager, feedInfo, str});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.f$0 = rTCCSCallbackManager;
        this.f$1 = feedInfo;
        this.f$2 = str;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        // Key "2" lets PatchProxy replace the call to RTCCSCallbackManager. A supported result
        // returns here with no call made.
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            return;
        }
        RTCCSCallbackManager.$r8$lambda$TXgd4pKEioev6o5VYg2BdoyVpZk(this.f$0, this.f$1, this.f$2);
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
            // sFlag = 10 gives 10 & 2 = 2 and a hand-off to DexAOPEntry. sFlag = 8 gives 8 & 2 = 0
            // and a direct call.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != RTCCSCallbackManager$$ExternalSyntheticLambda4.class) {
                __run_stub_private();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda4.class, this);
            }
        }
    }
}
