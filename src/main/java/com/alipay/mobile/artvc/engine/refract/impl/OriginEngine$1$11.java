/*
 * Forwards a publish event to the registered engine event listener as a Runnable. It captures the
 * publish config, event code, detail text and feed info when it is built. Before dispatch it
 * replaces the config and feed info with what their copy() methods return, so the listener does
 * not get the captured instances. When the feed info is null, the listener gets a new empty
 * FeedInfo instead, while a null config is passed on as null. Control passes from run() through
 * the patch check and the optional DexAOP proxy into __run_stub_private.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$1$11 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, patched code may take over each member.
    public static ChangeQuickRedirect 支;
    final PublishConfig config;
    final PublishEventCode eventCode;
    final String eventDetail;
    final FeedInfo feedInfo;
    final OriginEngine$1 outer;

    /**
     * In the patch path all five fields come from the ConstructorCode values, followed by
     * afterSuper. In the plain path each argument is stored as given.
     */
    public OriginEngine$1$11(OriginEngine$1 outer, PublishConfig config, PublishEventCode eventCode, String eventDetail, FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, config, eventCode, eventDetail, feedInfo});
            if (code != null) {
                this.outer = (OriginEngine$1) code.getFieldValue(0);
                this.config = (PublishConfig) code.getFieldValue(1);
                this.eventCode = (PublishEventCode) code.getFieldValue(2);
                this.eventDetail = (String) code.getFieldValue(3);
                this.feedInfo = (FeedInfo) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outer;
        this.config = config;
        this.eventCode = eventCode;
        this.eventDetail = eventDetail;
        this.feedInfo = feedInfo;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // No listener at run time means the event is dropped with no log.
        if (this.outer.engine.engineEventListener != null) {
            Log.D("OriginEngine", "onPublishEvent inner, config = " + this.config + ", eventCode = " + this.eventCode + ", eventDetail = " + this.eventDetail + ", feedInfo = " + this.feedInfo);
            // Starts from the captured references so that a null config or feed info stays null
            // and copy() is never called on it.
            PublishConfig copyConfig = this.config;
            FeedInfo copyFeedInfo = this.feedInfo;
            if (this.config != null) {
                copyConfig = this.config.copy();
            }

            if (this.feedInfo != null) {
                copyFeedInfo = this.feedInfo.copy();
            }

            // Example: with feedInfo null, copyFeedInfo stays null and the listener receives new
            // FeedInfo(). With config null, the listener receives null. eventCode and eventDetail
            // are passed uncopied.
            this.outer.engine.engineEventListener.onPublishEvent(copyConfig, this.eventCode, this.eventDetail, copyFeedInfo != null ? copyFeedInfo : new FeedInfo());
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
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == OriginEngine$1$11.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$11.class, this);
            return;
        }
        // Runs the body in place when interception bit 2 is clear or the object is a subclass.
        __run_stub_private();
    }
}
