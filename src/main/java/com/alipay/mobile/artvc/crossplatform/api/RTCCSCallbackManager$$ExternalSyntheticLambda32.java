/*
 * Captures a callback manager, a boolean, an int, an RTCCSEngineDefine.RTCCSRoomInfo and a String,
 * and on run hands all five, in that order, to a static RTCCSCallbackManager method. Control
 * follows three guarded steps: a redirect check in run, an optional DexAOP proxy, then the private
 * body with its own redirect check.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda32 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    public RTCCSCallbackManager f$0;
    public boolean f$1;
    public int f$2;
    public RTCCSEngineDefine.RTCCSRoomInfo f$3;
    public String f$4;

    public RTCCSCallbackManager$$ExternalSyntheticLambda32(RTCCSCallbackManager rTCCSCallbackManager, boolean z, int i, RTCCSEngineDefine.RTCCSRoomInfo rTCCSRoomInfo, String str) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // The boolean and int are boxed first; for example, z = false and i = 0 become
            // Boolean.FALSE and Integer 0 in the array passed to PatchProxy.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{rTCCSCallbackManager, Boolean.valueOf(z), Integer.valueOf(i), rTCCSRoomInfo, str});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.f$0 = rTCCSCallbackManager;
        this.f$1 = z;
        this.f$2 = i;
        this.f$3 = rTCCSRoomInfo;
        this.f$4 = str;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The boolean comes before the int here, just as in the constructor; a redirected
        // constructor leaves them at false and 0.
        RTCCSCallbackManager.$r8$lambda$UdKmHTPB_cbMl5XJVi9XHNhDpzc(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RTCCSCallbackManager$$ExternalSyntheticLambda32.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda32.class, this);
            return;
        }
        __run_stub_private();
    }
}
