/*
 * Forwards a subscribe event to the registered engine event listener as a Runnable. It carries the
 * publisher's feed info, event code, detail text and the ARTVCView captured at construction. The
 * feed info is replaced by its copy() before dispatch, and a null one becomes a new empty
 * FeedInfo, so the listener always receives a non-null feed info. The view is passed as the same
 * instance. run() goes through the patch check, then either the DexAOP proxy when bit 2 of sFlag
 * is set for this exact class or a direct call to the body.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$1$13 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, patched code may take over each member.
    public static ChangeQuickRedirect 支;
    final SubscribeEventCode eventCode;
    final String eventDetail;
    final FeedInfo info;
    final OriginEngine$1 outer;
    final ARTVCView view;

    /**
     * When a patch returns ConstructorCode, the five fields are read from its values and
     * afterSuper runs. Otherwise the arguments are stored as given, and a null view stays null.
     */
    public OriginEngine$1$13(OriginEngine$1 outer, FeedInfo info, SubscribeEventCode eventCode, String eventDetail, ARTVCView view) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, info, eventCode, eventDetail, view});
            if (code != null) {
                this.outer = (OriginEngine$1) code.getFieldValue(0);
                this.eventCode = (SubscribeEventCode) code.getFieldValue(1);
                this.eventDetail = (String) code.getFieldValue(2);
                this.info = (FeedInfo) code.getFieldValue(3);
                this.view = (ARTVCView) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outer;
        this.info = info;
        this.eventCode = eventCode;
        this.eventDetail = eventDetail;
        this.view = view;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // No listener at run time means nothing is logged or delivered.
        if (this.outer.engine.engineEventListener != null) {
            Log.D("OriginEngine", "onSubscribeEvent inner, publisherInfo = " + this.info + ", eventCode = " + this.eventCode + ", eventDetail = " + this.eventDetail + ", view = " + this.view);
            // Starting from the captured reference means a null info never has copy() called on
            // it.
            FeedInfo copyInfo = this.info;
            if (this.info != null) {
                copyInfo = this.info.copy();
            }

            // Example: with info null, the listener gets new FeedInfo(); with info non-null, it
            // gets info.copy(), or an empty FeedInfo if that returns null.
            this.outer.engine.engineEventListener.onSubscribeEvent(copyInfo != null ? copyInfo : new FeedInfo(), this.eventCode, this.eventDetail, this.view);
        }

    }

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
        // Route through the DexAOP proxy when Runnable interception is enabled.
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == OriginEngine$1$13.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$13.class, this);
            return;
        }
        // Direct body call for when interception is off or the object is a subclass.
        __run_stub_private();
    }
}
