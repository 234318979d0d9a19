/*
 * Holds a PCObserver and a boolean and, when run, passes both to a static helper on PCObserver.
 * The constructor captures the two values, unless a hot patch takes over. Each method offers its
 * call to the patch redirect first, and run chooses between the DexAOP proxy and a direct call to
 * __run_stub_private.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class PeerConnectionClient$PCObserver$$ExternalSyntheticLambda8 implements Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PeerConnectionClient.PCObserver observer;
    /**
     * Flag captured at construction; it defaults to false when a patch skips the assignment.
     */
    public boolean value;

    public PeerConnectionClient$PCObserver$$ExternalSyntheticLambda8(PeerConnectionClient.PCObserver observer, boolean value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The boolean is boxed with Boolean.valueOf because the patch receives its arguments
            // as an Object array.
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{observer, Boolean.valueOf(value)});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.observer = observer;
        this.value = value;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The observer and the captured flag are passed in that order.
        PeerConnectionClient.PCObserver.$r8$lambda$L4ftITWE8hkeBIybzWk_9Xon2T8(this.observer, this.value);
    }

    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Skips the sFlag test, so the DexAOP proxy is never involved on this path.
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PeerConnectionClient$PCObserver$$ExternalSyntheticLambda8.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$PCObserver$$ExternalSyntheticLambda8.class, this);
        } else {
            __run_stub_private();
        }
    }
}
