/*
 * Captures a publish video source so that a custom-publish preview first-frame event can be handed
 * to the engine's custom publish listener later, on whatever thread executes this Runnable. run
 * either passes itself to the DexAOP proxy or calls the private body, and __run_stub calls the
 * same body without that routing. The listener is read through the outer object when the body
 * runs, so its state at that moment decides whether anything is delivered. Each method first
 * consults the PatchProxy redirect when one is installed.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$1$39 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Stays null until a patch is installed; while it is null, every check below short-circuits
     * and the plain code runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    final OriginEngine$1 this$1;

    final PublishVideoSource val$videoSource;

    public OriginEngine$1$39(OriginEngine$1 outer, PublishVideoSource publishVideoSource) {
        if (changeQuickRedirect != null) {
            // A non-null ConstructorCode makes the patch the source of both fields, index 0 for
            // the outer object and index 1 for the video source, and the plain assignments below
            // are skipped.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{outer, publishVideoSource});
            if (code != null) {
                this.this$1 = (OriginEngine$1) code.getFieldValue(0);
                this.val$videoSource = (PublishVideoSource) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = outer;
        this.val$videoSource = publishVideoSource;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            if (this.this$1.engine.customPublishListener != null) {
                Log.I("OriginEngine", "onCustomPublishPreviewFirstFrame inner, videoSource = " + this.val$videoSource);
                this.this$1.engine.customPublishListener.onCustomPublishPreviewFirstFrame(this.val$videoSource);
            }
        }
    }

    public void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // Route through the DexAOP proxy when run interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == OriginEngine$1$39.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$39.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
