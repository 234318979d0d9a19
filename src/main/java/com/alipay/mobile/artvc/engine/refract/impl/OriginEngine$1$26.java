/*
 * Forwards a bandwidth-importance notice to the engine's event listener from a Runnable. The
 * notice carries whether bandwidth is low, the current bandwidth as a double, and the FeedInfo it
 * concerns. Values are captured at construction and read only in __run_stub_private. That body is
 * reached from run() after the redirect and DexAOP checks, or from __run_stub directly.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$1$26 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    final OriginEngine$1 outerClass;
    final double currentBandwidth;
    final FeedInfo feedInfo;
    final boolean isLow;

    public OriginEngine$1$26(OriginEngine$1 outerclass, boolean low, double bandwidth, FeedInfo info) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        ConstructorCode code;
        // The boolean and double are boxed for the redirect, and the ConstructorCode returns them
        // in field order: bandwidth at 1, FeedInfo at 2, the low flag at 3.
        if (redirect != null && (code = PatchProxy.proxy(redirect, "0", new Object[]{outerclass, Boolean.valueOf(low), Double.valueOf(bandwidth), info})) != null) {
            this.outerClass = (OriginEngine$1) code.getFieldValue(0);
            this.currentBandwidth = ((Double)code.getFieldValue(1)).doubleValue();
            this.feedInfo = (FeedInfo) code.getFieldValue(2);
            this.isLow = ((Boolean)code.getFieldValue(3)).booleanValue();
            code.afterSuper(this);
        } else {
            this.outerClass = outerclass;
            this.isLow = low;
            this.currentBandwidth = bandwidth;
            this.feedInfo = info;
        }
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            // When this route is taken the body is not called here; the exact-class test sends
            // subclasses to the direct call instead.
            if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == OriginEngine$1$26 .class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$26 .class, this);
            } else {
                this.__run_stub_private();
            }
        }
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            if (this.outerClass.engine.engineEventListener != null) {
                // The log shows the captured FeedInfo before copy() is applied.
                Log.D("OriginEngine", "onBandwidthImportanceChangeNotify inner, isLow = " + this.isLow + ", currentBandWidth = " + this.currentBandwidth + ", feedInfo = " + this.feedInfo);
                FeedInfo info = this.feedInfo;
                FeedInfo infoCopy;
                // The listener gets info.copy() for a non-null FeedInfo and null otherwise; isLow
                // and the bandwidth are primitives passed by value.
                if (info != null) {
                    infoCopy = info.copy();
                } else {
                    infoCopy = info;
                }

                this.outerClass.engine.engineEventListener.onBandwidthImportanceChangeNotify(this.isLow, this.currentBandwidth, infoCopy);
            }

        }
    }

    /**
     * Same redirect check with key "1", then the body, skipping the sFlag route.
     */
    public void __run_stub() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            this.__run_stub_private();
        }
    }
}
