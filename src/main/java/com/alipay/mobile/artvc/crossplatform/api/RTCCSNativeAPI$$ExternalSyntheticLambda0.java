/*
 * Wraps one RTCCSNativeAPI as a Runnable whose work is a single call to
 * RTCCSNativeAPI.$r8$lambda$SpIMtx9kuQUHEUNFrSaFuvY_cIk with f$0. Each of run, __run_stub and
 * __run_stub_private first offers the call to patchRedirect when it is set, and returns early if
 * the proxy reports it supported. Otherwise run either goes straight to __run_stub_private or
 * hands itself to DexAOPEntry.java_lang_Runnable_run_proxy.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class RTCCSNativeAPI$$ExternalSyntheticLambda0 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The argument passed to the static target on every run. The normal constructor path sets it;
     * when the constructor proxy returns code, only afterSuper(this) runs here.
     */
    public RTCCSNativeAPI f$0;

    public RTCCSNativeAPI$$ExternalSyntheticLambda0(RTCCSNativeAPI nativeApi) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{nativeApi});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.f$0 = nativeApi;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
                return;
            }
        }
        RTCCSNativeAPI.$r8$lambda$SpIMtx9kuQUHEUNFrSaFuvY_cIk(this.f$0);
    }

    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
                return;
            }
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
                return;
            }
        }
        // Because the class is final, getClass() always equals this class, so only the sFlag bit
        // with value 2 decides the path: clear means a direct call, set means the DexAOPEntry
        // route.
        if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != RTCCSNativeAPI$$ExternalSyntheticLambda0.class) {
            __run_stub_private();
        } else {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSNativeAPI$$ExternalSyntheticLambda0.class, this);
        }
    }
}
