/*
 * Wraps a PeerConnectionClient.PCObserver in a Runnable that, when run, passes the observer to a
 * static helper on PCObserver. Each method first offers the call to the hot-patch redirect and
 * returns early if the redirect handles it. run then either routes through DexAOP or calls
 * __run_stub_private, which does the forwarding.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class PeerConnectionClient$PCObserver$$ExternalSyntheticLambda3 implements Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
    /**
     * Hot-patch hook shared by all instances; while it is null, every method runs its own body
     * unchanged.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public PeerConnectionClient.PCObserver observer;

    public PeerConnectionClient$PCObserver$$ExternalSyntheticLambda3(PeerConnectionClient.PCObserver observer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If a patch returns a ConstructorCode, the constructor returns before storing the
            // observer, so the field keeps its default of null.
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{observer});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.observer = observer;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The observer captured at construction is the only value handed on.
        PeerConnectionClient.PCObserver.$r8$lambda$BE_shqPoHSxHv0GdWDbdnjwj4kE(this.observer);
    }

    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Unlike run, this entry never reads DexAOPCenter.sFlag and goes straight to the private
        // body once the patch check passes.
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PeerConnectionClient$PCObserver$$ExternalSyntheticLambda3.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PeerConnectionClient$PCObserver$$ExternalSyntheticLambda3.class, this);
        } else {
            __run_stub_private();
        }
    }
}
