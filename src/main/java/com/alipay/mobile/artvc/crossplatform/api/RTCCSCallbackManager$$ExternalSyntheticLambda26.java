/*
 * Captures a callback manager, a Bitmap and a FeedInfo and, when run, passes them in that order to
 * a static RTCCSCallbackManager method. The constructor, run and both stub methods each check the
 * 支 redirect through PatchProxy before doing their own work.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.graphics.Bitmap;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.FeedInfo;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda26 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    public RTCCSCallbackManager f$0;
    public Bitmap f$1;
    public FeedInfo f$2;

    /**
     * Only references are stored, so the callback sees whatever state the Bitmap has by the time
     * the task runs, not a snapshot taken here.
     */
    public RTCCSCallbackManager$$ExternalSyntheticLambda26(RTCCSCallbackManager rTCCSCallbackManager, Bitmap bitmap, FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{rTCCSCallbackManager, bitmap, feedInfo});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.f$0 = rTCCSCallbackManager;
        this.f$1 = bitmap;
        this.f$2 = feedInfo;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        RTCCSCallbackManager.$r8$lambda$ffndOdmKlZlgNFPlwQgXdHIpMBw(this.f$0, this.f$1, this.f$2);
    }

    /**
     * Reaches the same body as run but without the DexAOP test, and passes a redirect check of its
     * own before the private body's check.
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
        // Only bit 2 of sFlag decides this branch; other bits set in sFlag do not affect it.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$$ExternalSyntheticLambda26.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda26.class, this);
            return;
        }
        __run_stub_private();
    }
}
