/*
 * Forwards a single int data channel state to the outer engine's extend listener through
 * onDatachannelState. The constructor captures the state and the outer instance. run chooses, in
 * order, between a hot patch, the DexAOPEntry proxy and the direct body.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$2$6 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final int val$state;
    final OriginEngine$2 this$1;

    /**
     * The patched path reads the state from index 1 as an Integer, and a null there throws
     * NullPointerException when unboxed into the int field.
     */
    public OriginEngine$2$6(OriginEngine$2 this$1, int val$state) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$1, Integer.valueOf(val$state)});
            if (code != null) {
                this.this$1 = (OriginEngine$2) code.getFieldValue(0);
                this.val$state = (Integer) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
        this.val$state = val$state;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) return;
        // The state is passed through unchanged with no range check, and a null listener drops it.
        if (this$1.this$0.alipayRtcEngineEventExtendListener == null) return;
        this.this$1.this$0.alipayRtcEngineEventExtendListener.onDatachannelState(this.val$state);
    }

    /**
     * This public entry is guarded by patch id "1". It skips the AOP check that run makes and goes
     * straight to the private body once no patch claims it.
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == OriginEngine$2$6.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$2$6.class, this);
            return;
        }
        __run_stub_private();
    }
}
