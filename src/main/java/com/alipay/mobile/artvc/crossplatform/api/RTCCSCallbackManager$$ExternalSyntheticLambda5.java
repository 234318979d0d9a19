/*
 * Captures an AlipayRtcEngineEventExtendListener, an int, a String and a boolean, and run() hands
 * them to the static RTCCSCallbackManager.$r8$lambda$TfPIPiakh2qfoSqqadX6Lv7S8lI. No
 * RTCCSCallbackManager instance is captured, so the call relies only on these four values. The
 * static instantRunRedirect is checked before each method body.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventExtendListener;

public final class RTCCSCallbackManager$$ExternalSyntheticLambda5 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * Unlike the other captures here, f$0 is the listener itself rather than a manager.
     */
    public AlipayRtcEngineEventExtendListener f$0;
    public int f$1;
    public String f$2;
    public boolean f$3;

    public RTCCSCallbackManager$$ExternalSyntheticLambda5(AlipayRtcEngineEventExtendListener alipayRtcEngineEventExtendListener, int i, String str, boolean z) {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null) {
            // The int and boolean are boxed to fit the Object[] of arguments. A non-null
            // ConstructorCode returns early, leaving f$0 to f$3 at null, 0 and false.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{alipayRtcEngineEventExtendListener, Integer.valueOf(i), str, Boolean.valueOf(z)});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.f$0 = alipayRtcEngineEventExtendListener;
        this.f$1 = i;
        this.f$2 = str;
        this.f$3 = z;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = instantRunRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            return;
        }
        // Passes the four values in constructor order.
        RTCCSCallbackManager.$r8$lambda$TfPIPiakh2qfoSqqadX6Lv7S8lI(this.f$0, this.f$1, this.f$2, this.f$3);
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
            // sFlag = 3 gives 3 & 2 = 2 and routes through DexAOPEntry. sFlag = 1 gives 1 & 2 = 0
            // and runs __run_stub_private directly.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != RTCCSCallbackManager$$ExternalSyntheticLambda5.class) {
                __run_stub_private();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSCallbackManager$$ExternalSyntheticLambda5.class, this);
            }
        }
    }
}
