/*
 * Holds an RTCCSCallbackManager, an int, an android.os.Bundle and a String until run() passes all
 * four to RTCCSCallbackManager.$r8$lambda$EbRglT_KagafKu7EjuTcbAnAq_c. The Bundle reference is
 * kept as given, so changes made to it before run() are seen by the call. Each method checks the
 * static instantRunRedirect first.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.os.Bundle;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda7 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    public RTCCSCallbackManager f$0;
    public int f$1;
    public Bundle f$2;
    public String f$3;

    public RTCCSCallbackManager$$ExternalSyntheticLambda7(RTCCSCallbackManager rTCCSCallbackManager, int i, Bundle bundle, String str) {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            // The int is boxed for the Object[] of arguments. A non-null ConstructorCode returns
            // after afterSuper(this) with the fields at null and 0.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{rTCCSCallbackManager, Integer.valueOf(i), bundle, str});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.f$0 = rTCCSCallbackManager;
        this.f$1 = i;
        this.f$2 = bundle;
        this.f$3 = str;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            return;
        }
        // Arguments are passed in constructor order: manager, int, Bundle, String.
        RTCCSCallbackManager.$r8$lambda$EbRglT_KagafKu7EjuTcbAnAq_c(this.f$0, this.f$1, this.f$2, this.f$3);
    }

    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // sFlag = 6 gives 6 & 2 = 2 and the instance goes to DexAOPEntry. sFlag = 4 gives 4 &
            // 2 = 0 and __run_stub_private runs here.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != RTCCSCallbackManager$$ExternalSyntheticLambda7.class) {
                __run_stub_private();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda7.class, this);
            }
        }
    }
}
