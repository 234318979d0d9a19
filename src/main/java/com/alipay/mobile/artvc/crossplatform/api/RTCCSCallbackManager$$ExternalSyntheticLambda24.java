/*
 * Wraps one UnsubscribeFinishListener in a Runnable and, when run, hands it to a static helper on
 * RTCCSCallbackManager. No manager is captured, so the helper gets the listener alone. While
 * changeQuickRedirect is set, each member asks PatchProxy first, under keys "0" for the
 * constructor through "3" for run(). Only run() may route the work through DexAOPEntry.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.UnsubscribeFinishListener;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda24
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public UnsubscribeFinishListener f$0;

    public RTCCSCallbackManager$$ExternalSyntheticLambda24(UnsubscribeFinishListener listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a patch returns a ConstructorCode, the listener is not stored and the field
            // stays null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listener});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        f$0 = listener;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The single field is the helper's only argument.
        RTCCSCallbackManager.$r8$lambda$kgRFKoRZ9GCT6pw_z1b4BqPP6ko(f$0);
    }

    /**
     * Unlike run(), this entry never consults DexAOPCenter.
     */
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Hand the call to DexAOP when its Runnable hook is enabled
        if ((DexAOPCenter.sFlag & 2) != 0
                && ((Object) this).getClass() == RTCCSCallbackManager$$ExternalSyntheticLambda24.class) {
            // Return here so the body is not run twice.
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda24.class, this);
            return;
        }
        __run_stub_private();
    }
}
