/*
 * Passes a real-time statistics report and its FeedInfo to the engine's event listener from a
 * Runnable. The constructor stores both, taken either from its arguments or from a
 * redirect-supplied ConstructorCode. __run_stub_private then calls onRealTimeStatisticInfo with
 * copy() of each non-null object. run() chooses between the DexAOPEntry proxy and the direct body,
 * while __run_stub goes straight to the body.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$1$29 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Read at the start of every method; the string keys "0" to "3" passed to PatchProxy tell the
     * constructor, __run_stub, the body and run() apart.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    final OriginEngine$1 outerClass;
    final FeedInfo feedInfo;
    final RealTimeStatisticReport realTimeReport;

    public OriginEngine$1$29(OriginEngine$1 outerclass, RealTimeStatisticReport report, FeedInfo info) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        ConstructorCode code;
        // The report is the second argument after the outer object but is read at index 2 here,
        // because the indices follow field declaration order.
        if (redirect != null && (code = PatchProxy.proxy(redirect, "0", new Object[]{outerclass, report, info})) != null) {
            this.outerClass = (OriginEngine$1) code.getFieldValue(0);
            this.feedInfo = (FeedInfo) code.getFieldValue(1);
            this.realTimeReport = (RealTimeStatisticReport) code.getFieldValue(2);
            code.afterSuper(this);
        } else {
            this.outerClass = outerclass;
            this.realTimeReport = report;
            this.feedInfo = info;
        }
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        // A non-null redirect whose result is not isSupported falls through to the normal path,
        // just as with no redirect.
        if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == OriginEngine$1$29 .class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$29 .class, this);
            } else {
                this.__run_stub_private();
            }
        }
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            // The listener is fetched at run time; if it is null the report is dropped.
            if (this.outerClass.engine.engineEventListener != null) {
                RealTimeStatisticReport report = this.realTimeReport;
                FeedInfo info = this.feedInfo;
                RealTimeStatisticReport reportCopy;
                // The report and the FeedInfo go through copy() independently; a null one reaches
                // the listener as null.
                if (report != null) {
                    reportCopy = report.copy();
                } else {
                    reportCopy = report;
                }

                FeedInfo infoCopy;
                if (info != null) {
                    infoCopy = info.copy();
                } else {
                    infoCopy = info;
                }

                this.outerClass.engine.engineEventListener.onRealTimeStatisticInfo(reportCopy, infoCopy);
            }

        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            this.__run_stub_private();
        }
    }
}
