/*
 * Runnable bound to an AlipayRtcClient whose body does no further work once an installed patch
 * redirect declines. Running it through run() or __run_stub ends without touching the client.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$28 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeRedirect;
    final AlipayRtcClient client;
    /**
     * The client reference is stored from the argument or, when a patch redirect returns a
     * ConstructorCode, from its first slot, followed by afterSuper.
     */
    public AlipayRtcClient$28(AlipayRtcClient anon) {
        if (changeRedirect != null) {
            Object[] objArr = {anon};
            ConstructorCode proxy = PatchProxy.proxy(changeRedirect, "0", objArr);
            if (proxy != null) {
                this.client = (AlipayRtcClient) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.client = anon;
    }

    private void __run_stub_private() {
        if (changeRedirect != null && PatchProxy.proxy(this, changeRedirect, "2", void.class).isSupported) {
            return;
        }
    }

    /**
     * Public stub entry: after its own patch check it calls the body directly, without the sFlag
     * test that run() makes.
     */
    public void __run_stub() {
        if (changeRedirect != null && PatchProxy.proxy(this, changeRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        if (changeRedirect != null && PatchProxy.proxy(this, changeRedirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the DexAOP proxy when run interception is enabled
        if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != AlipayRtcClient$28.class) {
            // Taken when bit value 2 of sFlag is clear, or when this object is a subclass, whose
            // class fails the exact-class comparison.
            __run_stub_private();
        } else {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$28.class, this);
        }
    }
}
