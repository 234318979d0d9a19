/*
 * Holds a manager, an int, a String and a Bundle and, when run, passes them in that order to a
 * static helper on RTCCSCallbackManager. Control goes from run() to __run_stub_private() and then
 * to the helper, unless a patch redirect or the DexAOP branch takes the call first. Each member
 * checks the shared changeQuickRedirect under its own key, "0" to "3".
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.os.Bundle;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda17
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Shared by all instances; while it is null, every patch check below is skipped and the plain
     * body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public RTCCSCallbackManager f$0;
    public int f$1;
    public String f$2;
    public Bundle f$3;

    public RTCCSCallbackManager$$ExternalSyntheticLambda17(RTCCSCallbackManager manager, int intValue, String text, Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If this yields a ConstructorCode, afterSuper runs and the assignments are skipped,
            // so the fields stay null or 0.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager, Integer.valueOf(intValue), text, bundle});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        f$0 = manager;
        f$1 = intValue;
        f$2 = text;
        f$3 = bundle;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The Bundle and String go through as held; nothing here checks them for null.
        RTCCSCallbackManager.$r8$lambda$9ewQA9DwIgtAzlGRY5GvMKtevVk(f$0, f$1, f$2, f$3);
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
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Hand the call to DexAOP when its Runnable hook is enabled
        if ((DexAOPCenter.sFlag & 2) != 0
                && ((Object) this).getClass() == RTCCSCallbackManager$$ExternalSyntheticLambda17.class) {
            // Returning here keeps the body from also running directly.
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda17.class, this);
            return;
        }
        __run_stub_private();
    }
}
