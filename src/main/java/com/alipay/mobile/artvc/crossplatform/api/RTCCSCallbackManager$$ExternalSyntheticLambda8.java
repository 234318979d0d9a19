/*
 * A Runnable that holds an RTCCSCallbackManager and an ARTVCView and, when run, passes both to
 * RTCCSCallbackManager.$r8$lambda$ZEzcQgNvKQiJ4UK8rE9mSvdRYUQ. Each method first asks PatchProxy,
 * under its own string id, whether to skip its body. run() then reaches __run_stub_private either
 * directly or through DexAOPEntry, depending on a DexAOPCenter flag bit.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda8 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    public RTCCSCallbackManager f$0;
    public ARTVCView f$1;

    /**
     * If PatchProxy returns constructor code, afterSuper runs on this and the method returns
     * early, so f$0 and f$1 stay null.
     */
    public RTCCSCallbackManager$$ExternalSyntheticLambda8(RTCCSCallbackManager manager, ARTVCView view) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager, view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.f$0 = manager;
        this.f$1 = view;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        RTCCSCallbackManager.$r8$lambda$ZEzcQgNvKQiJ4UK8rE9mSvdRYUQ(this.f$0, this.f$1);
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
        // When bit value 2 of sFlag is clear, or the runtime class is not exactly this class, the
        // body runs inline. Otherwise the class object and this are handed to DexAOPEntry's
        // Runnable proxy.
        if ((DexAOPCenter.sFlag & 2) == 0
                || ((Object) this).getClass() != RTCCSCallbackManager$$ExternalSyntheticLambda8.class) {
            __run_stub_private();
        } else {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda8.class, this);
        }
    }
}
