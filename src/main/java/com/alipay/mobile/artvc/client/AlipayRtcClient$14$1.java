/*
 * Publishes using the client's stored automatic publish configuration, reaching the client through
 * the enclosing AlipayRtcClient$14 task. The work lives in __run_stub_private. run may instead
 * hand off to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set and this object is exactly this
 * class, while __run_stub calls the body without that check. Each method can be taken over by
 * PatchProxy when the static redirect is set.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class AlipayRtcClient$14$1
implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub,
Runnable {
    // Hot-patch redirect; when set, a patch may take over these methods.
    public static ChangeQuickRedirect 支;
    /**
     * The enclosing task; the client is read through it on each run and is not copied here.
     */
    final AlipayRtcClient$14 outer;

    public AlipayRtcClient$14$1(AlipayRtcClient$14 enclosing) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{enclosing});
            if (code != null) {
                this.outer = (AlipayRtcClient$14) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = enclosing;
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // The exact-class test keeps subclasses on the direct path even when the flag bit is set.
        if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == AlipayRtcClient$14$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$14$1.class, this);
            return;
        }
        this.__run_stub_private();
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        this.__run_stub_private();
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // autoPublishConfig is read when the task runs, not when it is built, so a configuration
        // changed in between is the one published; the value is passed to publishInner without a
        // null check.
        this.outer.rtcClient.publishInner(this.outer.rtcClient.autoPublishConfig);
    }
}
