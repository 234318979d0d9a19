/*
 * Runnable that publishes with the client's stored autoPublishConfig by passing it to
 * rtcClient.publishInner. Both run() and __run_stub() lead to __run_stub_private(). Every entry
 * point first offers the call to the static patch redirect under its own index and returns early
 * if the patch handles it.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$14$4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    /**
     * Enclosing listener, set once in the constructor, either directly or from the patch result.
     */
    final AlipayRtcClient$14 this$1;

    public AlipayRtcClient$14$4(AlipayRtcClient$14 this$1) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$1});
            if (code != null) {
                this.this$1 = (AlipayRtcClient$14) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // autoPublishConfig is read when the task runs, not when it is created. A config set after
        // posting but before running is the one published, and a null value is passed on
        // unchecked.
        this.this$1.rtcClient.publishInner(this.this$1.rtcClient.autoPublishConfig);
    }

    /**
     * Entry point that skips the DexAOP check in run() and consults only the patch redirect.
     */
    public void __run_stub() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the DexAOP proxy when the Runnable hook is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == AlipayRtcClient$14$4.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$14$4.class, this);
            return;
        }
        __run_stub_private();
    }
}
