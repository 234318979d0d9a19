/*
 * Defers delivery of a SessionDescription to an SDPObserver. The constructor captures the observer
 * and description, and running the object passes them to a static helper on SDPObserver. Each
 * method first gives the hot-patch redirect a chance to handle the call. run then goes either
 * through the DexAOP proxy or directly to __run_stub_private.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import org.elsavia.SessionDescription;

public final class PeerConnectionClient$SDPObserver$$ExternalSyntheticLambda0 implements Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Description captured when the runnable is built and forwarded unchanged.
     */
    public SessionDescription description;
    public PeerConnectionClient.SDPObserver observer;

    public PeerConnectionClient$SDPObserver$$ExternalSyntheticLambda0(PeerConnectionClient.SDPObserver observer, SessionDescription description) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the patch returns a ConstructorCode, the constructor stops after afterSuper and
            // both fields remain null.
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{observer, description});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.observer = observer;
        this.description = description;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The observer is passed first, then the description, even though the fields are declared
        // in the opposite order.
        PeerConnectionClient.SDPObserver.$r8$lambda$F9bV_2U_ZXOVdgpF_NdCqLgnmy4(this.observer, this.description);
    }

    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Reaches the private body without the DexAOP check that run performs.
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PeerConnectionClient$SDPObserver$$ExternalSyntheticLambda0.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$SDPObserver$$ExternalSyntheticLambda0.class, this);
        } else {
            __run_stub_private();
        }
    }
}
