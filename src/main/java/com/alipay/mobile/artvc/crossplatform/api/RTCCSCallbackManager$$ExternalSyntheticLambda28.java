/*
 * Bundles two Strings, an int, a boolean and an AlipayRtcEngineEventExtendListener into a Runnable
 * that, when run, passes them unchanged and in order to a static RTCCSCallbackManager method. It
 * keeps no RTCCSCallbackManager instance, so the target receives only these values and the
 * listener.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventExtendListener;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda28 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    public String f$0;
    public int f$1;
    public boolean f$2;
    public String f$3;
    public AlipayRtcEngineEventExtendListener f$4;

    public RTCCSCallbackManager$$ExternalSyntheticLambda28(String str, int i, boolean z, String str2, AlipayRtcEngineEventExtendListener alipayRtcEngineEventExtendListener) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // The int and boolean are boxed with Integer.valueOf and Boolean.valueOf so they fit
            // the Object array; for example, i = 5 and z = true reach PatchProxy as Integer 5 and
            // Boolean.TRUE.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{str, Integer.valueOf(i), Boolean.valueOf(z), str2, alipayRtcEngineEventExtendListener});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // These assignments are skipped when constructor code takes over, leaving f$1 at 0 and f$2
        // at false, and run would then forward those defaults.
        this.f$0 = str;
        this.f$1 = i;
        this.f$2 = z;
        this.f$3 = str2;
        this.f$4 = alipayRtcEngineEventExtendListener;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        RTCCSCallbackManager.$r8$lambda$ZqBEX_qILykss8kxAjVwzl5Kvbo(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4);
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
        // The redirect check above runs first, so a redirect that handles run also bypasses this
        // DexAOP branch.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$$ExternalSyntheticLambda28.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda28.class, this);
            return;
        }
        __run_stub_private();
    }
}
