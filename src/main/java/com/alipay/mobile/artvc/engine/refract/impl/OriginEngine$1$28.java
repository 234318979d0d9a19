/*
 * Hands a debug statistics sample and its FeedInfo to the engine's event listener from a Runnable.
 * The two objects are captured at construction. __run_stub_private applies copy() to each non-null
 * one and calls onStatisticDebugInfo with the results, logging nothing. run() reaches that body
 * only when the static redirect does not claim the call. It goes through DexAOPEntry instead when
 * bit 2 of DexAOPCenter.sFlag is set for this exact class.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.statistic.StatisticInfoForDebug;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$1$28 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    final OriginEngine$1 outerClass;
    final FeedInfo feedInfo;
    final StatisticInfoForDebug infoForDebug;

    public OriginEngine$1$28(OriginEngine$1 outerclass, StatisticInfoForDebug debugInfo, FeedInfo info) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        ConstructorCode code;
        // Index 1 is the FeedInfo and index 2 the debug info, matching field order rather than
        // argument order.
        if (redirect != null && (code = PatchProxy.proxy(redirect, "0", new Object[]{outerclass, debugInfo, info})) != null) {
            this.outerClass = (OriginEngine$1) code.getFieldValue(0);
            this.feedInfo = (FeedInfo) code.getFieldValue(1);
            this.infoForDebug = (StatisticInfoForDebug) code.getFieldValue(2);
            code.afterSuper(this);
        } else {
            this.outerClass = outerclass;
            this.infoForDebug = debugInfo;
            this.feedInfo = info;
        }
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            // Only an instance of exactly this class with bit 2 of sFlag set is routed to
            // DexAOPEntry.
            if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == OriginEngine$1$28 .class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$28 .class, this);
            } else {
                this.__run_stub_private();
            }
        }
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            // A missing listener drops the sample without calling copy() on either object.
            if (this.outerClass.engine.engineEventListener != null) {
                StatisticInfoForDebug debugInfo = this.infoForDebug;
                FeedInfo info = this.feedInfo;
                StatisticInfoForDebug debugInfoCopy;
                // Each object goes through copy() on its own and a null one stays null, so the
                // listener may receive one object and one null.
                if (debugInfo != null) {
                    debugInfoCopy = debugInfo.copy();
                } else {
                    debugInfoCopy = debugInfo;
                }

                FeedInfo infoCopy;
                if (info != null) {
                    infoCopy = info.copy();
                } else {
                    infoCopy = info;
                }

                this.outerClass.engine.engineEventListener.onStatisticDebugInfo(debugInfoCopy, infoCopy);
            }

        }
    }

    /**
     * Public entry that skips the sFlag route and runs the body after the key "1" redirect check.
     */
    public void __run_stub() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            this.__run_stub_private();
        }
    }
}
