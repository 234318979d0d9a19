/*
 * Binds a manager and an RTCCameraParams value to a Runnable that, when run, passes the pair to a
 * static helper on RTCCSCallbackManager. Both run() and __run_stub() lead to __run_stub_private(),
 * which makes the call, and only run() can send the work to DexAOPEntry instead. While
 * changeQuickRedirect is non-null, PatchProxy is asked first at each step, and a supported result
 * ends that step.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import org.elsavia.RTCCameraParams;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda21
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RTCCSCallbackManager f$0;
    public RTCCameraParams f$1;

    public RTCCSCallbackManager$$ExternalSyntheticLambda21(RTCCSCallbackManager manager, RTCCameraParams params) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The two arguments go to the patch in constructor order, and a non-null result skips
            // storing them.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager, params});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        f$0 = manager;
        f$1 = params;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The params object is passed on as the same reference that was captured.
        RTCCSCallbackManager.$r8$lambda$scUZLD3_e5pPGaLiZOA4SgzNBwU(f$0, f$1);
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
                && ((Object) this).getClass() == RTCCSCallbackManager$$ExternalSyntheticLambda21.class) {
            // Hands over the class and the instance, and the direct body call below is then
            // skipped.
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda21.class, this);
            return;
        }
        __run_stub_private();
    }
}
