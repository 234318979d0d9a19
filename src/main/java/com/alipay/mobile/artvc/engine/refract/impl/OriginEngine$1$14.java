/*
 * Forwards an unsubscribe event to the registered engine event listener as a Runnable. It carries
 * the publisher's feed info, event code and detail text captured at construction. The feed info is
 * replaced by its copy() when non-null. Unlike the subscribe event, a null feed info reaches the
 * listener as null, with no empty FeedInfo in its place. run() applies the patch check, then the
 * DexAOP proxy when bit 2 of sFlag is set for this exact class, and otherwise calls
 * __run_stub_private.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$1$14 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, patched code may take over each member.
    public static ChangeQuickRedirect 支;
    final SubscribeEventCode eventCode;
    final String eventDetail;
    final FeedInfo info;
    final OriginEngine$1 outer;

    /**
     * The patch path fills all four fields from ConstructorCode and then calls afterSuper. The
     * plain path keeps the arguments, nulls included.
     */
    public OriginEngine$1$14(OriginEngine$1 outer, FeedInfo info, SubscribeEventCode eventCode, String eventDetail) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, info, eventCode, eventDetail});
            if (code != null) {
                this.outer = (OriginEngine$1) code.getFieldValue(0);
                this.eventCode = (SubscribeEventCode) code.getFieldValue(1);
                this.eventDetail = (String) code.getFieldValue(2);
                this.info = (FeedInfo) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outer;
        this.info = info;
        this.eventCode = eventCode;
        this.eventDetail = eventDetail;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The listener is read when the task runs; if it is null, the event is dropped without a
        // log line.
        if (this.outer.engine.engineEventListener != null) {
            Log.D("OriginEngine", "onUnsubscribeEvent, publisherInfo = " + this.info + ", eventCode = " + this.eventCode + ", eventDetail = " + this.eventDetail);
            // Null info stays null, so copy() runs only on a real object.
            FeedInfo copyInfo = this.info;
            if (this.info != null) {
                copyInfo = this.info.copy();
            }

            // copyInfo may be null here, and eventCode and eventDetail are passed as captured.
            this.outer.engine.engineEventListener.onUnsubscribeEvent(copyInfo, this.eventCode, this.eventDetail);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == OriginEngine$1$14.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$14.class, this);
            return;
        }
        // Reached when bit 2 of sFlag is clear or the instance is a subclass.
        __run_stub_private();
    }
}
