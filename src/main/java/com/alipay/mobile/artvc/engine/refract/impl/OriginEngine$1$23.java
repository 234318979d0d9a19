/*
 * Delivers a remote-view-stop event to the engine's event listener from a Runnable. The
 * constructor captures the outer object, a FeedInfo and an ARTVCView, and run() passes them on
 * later. run() lets the static redirect claim the call first. It then either hands itself to
 * DexAOPEntry or calls __run_stub_private, where the work is done, while __run_stub goes straight
 * to that body.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$1$23 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * While this static hook is null, each method runs its own body.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    final OriginEngine$1 outerClass;
    final FeedInfo feedInfo;
    final ARTVCView remoteView;

    public OriginEngine$1$23(OriginEngine$1 outerclass, FeedInfo info, ARTVCView view) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        ConstructorCode code;
        // A ConstructorCode from the redirect supplies the fields in place of the arguments; its
        // indices follow field declaration order.
        if (redirect != null && (code = PatchProxy.proxy(redirect, "0", new Object[]{outerclass, info, view})) != null) {
            this.outerClass = (OriginEngine$1) code.getFieldValue(0);
            this.feedInfo = (FeedInfo) code.getFieldValue(1);
            this.remoteView = (ARTVCView) code.getFieldValue(2);
            code.afterSuper(this);
        } else {
            this.outerClass = outerclass;
            this.feedInfo = info;
            this.remoteView = view;
        }
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            // Bit 2 of sFlag picks the AOP route: sFlag 3 gives 3 & 2 = 2, so the proxy runs,
            // while sFlag 1 gives 0. Subclasses fail the exact-class test and run the body
            // directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == OriginEngine$1$23 .class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$23 .class, this);
            } else {
                this.__run_stub_private();
            }
        }
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            if (this.outerClass.engine.engineEventListener != null) {
                Log.D("OriginEngine", "onRemoteViewStop inner, feedInfo = " + this.feedInfo);
                FeedInfo info = this.feedInfo;
                FeedInfo infoCopy;
                // A null FeedInfo stays null; otherwise the listener gets the result of
                // info.copy(). The view is passed as captured.
                if (info != null) {
                    infoCopy = info.copy();
                } else {
                    infoCopy = info;
                }

                this.outerClass.engine.engineEventListener.onRemoteViewStop(infoCopy, this.remoteView);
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
