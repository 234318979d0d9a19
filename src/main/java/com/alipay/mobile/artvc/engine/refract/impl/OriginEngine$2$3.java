/*
 * Defers one ReportEventMsg to the outer engine's extend listener: the constructor captures the
 * event, and run logs it and calls onLocalReportEvent. As in the sibling runnables, the
 * constructor and each method first give a hot patch the chance to replace them through
 * changeQuickRedirect. run can also divert to DexAOPEntry when bit value 2 of DexAOPCenter.sFlag
 * is set.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.ReportEventMsg;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$2$3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ReportEventMsg val$event;
    final OriginEngine$2 this$1;

    /**
     * Patched construction reads this$1 from index 0 and the event from index 1, calls afterSuper
     * on the new object, and returns before the plain assignments.
     */
    public OriginEngine$2$3(OriginEngine$2 this$1, ReportEventMsg val$event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$1, val$event});
            if (code != null) {
                this.this$1 = (OriginEngine$2) code.getFieldValue(0);
                this.val$event = (ReportEventMsg) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
        this.val$event = val$event;
    }

    /**
     * The log line and the callback happen only when the listener is non-null at run time. The
     * event appears in the log through its toString.
     */
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) return;
        if (this$1.this$0.alipayRtcEngineEventExtendListener == null) return;
        Log.I("OriginEngine", "onLocalReportEvent inner event=" + this.val$event);
        this.this$1.this$0.alipayRtcEngineEventExtendListener.onLocalReportEvent(this.val$event);
    }

    /**
     * Patch id "1" guards this public entry and id "2" guards the private body, so a patch can
     * intercept either level on its own.
     */
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) return;
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) return;
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == OriginEngine$2$3.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$2$3.class, this);
            return;
        }
        __run_stub_private();
    }
}
