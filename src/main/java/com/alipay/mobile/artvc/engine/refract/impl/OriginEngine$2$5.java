/*
 * Tells the outer engine's extend listener that a weak network was detected, by calling
 * onWeakNetDetected when run; it carries no payload. The constructor stores only the outer
 * instance. The constructor and each method defer to a hot patch through changeQuickRedirect
 * whenever one claims the call.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$2$5 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final OriginEngine$2 this$1;

    /**
     * With a patch present and a non-null ConstructorCode, this$1 comes from index 0 and
     * afterSuper runs on the new object before the constructor returns.
     */
    public OriginEngine$2$5(OriginEngine$2 this$1) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$1});
            if (code != null) {
                this.this$1 = (OriginEngine$2) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) return;
        // A missing listener makes the run a no-op, and nothing is kept for a later delivery.
        if (this$1.this$0.alipayRtcEngineEventExtendListener == null) return;
        this.this$1.this$0.alipayRtcEngineEventExtendListener.onWeakNetDetected();
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) return;
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) return;
        // When bit value 2 of sFlag is set and this is exactly this class, DexAOPEntry receives
        // the runnable and the direct body is not called from here.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == OriginEngine$2$5.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$2$5.class, this);
            return;
        }
        __run_stub_private();
    }
}
