/*
 * Reports a data channel state change to the outer engine's extend listener as a
 * DataChannelStateResult holding the channel label, the state and the isUpLink flag. The
 * constructor captures these three values. When run reaches the direct body, it builds a fresh
 * result object and passes it to onDataChannelState. Like the sibling runnables, each entry point
 * yields first to a hot patch, and run can divert to DexAOPEntry.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.engine.DataChannelStateResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$2$7 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final String val$dataChanennelLabel;
    final int val$state;
    final boolean val$isUpLink;
    final OriginEngine$2 this$1;

    /**
     * Patch-supplied fields follow alphabetical name order: index 1 is the label, 2 the uplink
     * flag and 3 the state, so the mapping differs from argument order. A null at index 2 or 3
     * fails on unboxing.
     */
    public OriginEngine$2$7(OriginEngine$2 this$1, String val$dataChanennelLabel, int val$state,
            boolean val$isUpLink) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{this$1, val$dataChanennelLabel, Integer.valueOf(val$state),
                            Boolean.valueOf(val$isUpLink)});
            if (code != null) {
                this.this$1 = (OriginEngine$2) code.getFieldValue(0);
                this.val$dataChanennelLabel = (String) code.getFieldValue(1);
                this.val$isUpLink = (Boolean) code.getFieldValue(2);
                this.val$state = (Integer) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
        this.val$dataChanennelLabel = val$dataChanennelLabel;
        this.val$state = val$state;
        this.val$isUpLink = val$isUpLink;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) return;
        if (this$1.this$0.alipayRtcEngineEventExtendListener == null) return;
        // Each run builds its own result instance. The label is copied as given, and nothing here
        // checks it for null.
        DataChannelStateResult dataChannelStateResult = new DataChannelStateResult();
        dataChannelStateResult.dataChanennelLabel = this.val$dataChanennelLabel;
        dataChannelStateResult.state = this.val$state;
        dataChannelStateResult.isUpLink = this.val$isUpLink;
        this.this$1.this$0.alipayRtcEngineEventExtendListener.onDataChannelState(
                dataChannelStateResult);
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
        // Because of the exact-class check, a subclass instance runs the direct body even when bit
        // value 2 of sFlag is set.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == OriginEngine$2$7.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$2$7.class, this);
            return;
        }
        __run_stub_private();
    }
}
