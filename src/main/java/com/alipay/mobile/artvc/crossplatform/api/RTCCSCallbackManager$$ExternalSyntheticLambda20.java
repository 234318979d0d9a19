/*
 * Stores a manager, an int, a long and a String and, on run(), forwards them in that order to a
 * static helper on RTCCSCallbackManager. The int and long are boxed to Integer and Long only to
 * fit the Object[] handed to PatchProxy at construction. A call passes through up to two
 * PatchProxy checks, keyed "3" or "1" at the entry and "2" in the body, and run() may instead give
 * the instance to DexAOPEntry.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda20
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RTCCSCallbackManager f$0;
    public int f$1;
    public long f$2;
    public String f$3;

    public RTCCSCallbackManager$$ExternalSyntheticLambda20(RTCCSCallbackManager manager, int intValue, long longValue, String text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{manager, Integer.valueOf(intValue), Long.valueOf(longValue), text});
            if (code != null) {
                // On this path the long field stays 0 and the others stay at their defaults.
                code.afterSuper(this);
                return;
            }
        }
        f$0 = manager;
        f$1 = intValue;
        f$2 = longValue;
        f$3 = text;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Both primitives reach the helper unboxed, straight from the fields.
        RTCCSCallbackManager.$r8$lambda$kG9kswiZa0YPXumB7_fqmJD6TPc(f$0, f$1, f$2, f$3);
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
        // Copying the static field into a local gives one read per check.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Hand the call to DexAOP when its Runnable hook is enabled
        if ((DexAOPCenter.sFlag & 2) != 0
                && ((Object) this).getClass() == RTCCSCallbackManager$$ExternalSyntheticLambda20.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda20.class, this);
            return;
        }
        __run_stub_private();
    }
}
