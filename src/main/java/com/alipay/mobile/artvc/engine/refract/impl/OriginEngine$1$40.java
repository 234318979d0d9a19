/*
 * Captures a publish video source so that a custom-publish preview stop event can be delivered to
 * the engine's custom publish listener whenever this Runnable is executed. Delivery happens in the
 * private body, which run reaches directly or through the DexAOP proxy and which __run_stub
 * reaches without the proxy step. An info log line precedes the listener call.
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
public class OriginEngine$1$40 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    final OriginEngine$1 this$1;

    final PublishVideoSource val$videoSource;

    public OriginEngine$1$40(OriginEngine$1 outer, PublishVideoSource publishVideoSource) {
        if (changeQuickRedirect != null) {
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
        // Each method passes its own identifier string to PatchProxy; a result reporting
        // isSupported means the patch replaced the method and nothing more runs here.
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            if (this.this$1.engine.customPublishListener != null) {
                Log.I("OriginEngine", "onCustomPublishPreviewStop inner, videoSource = " + this.val$videoSource);
                this.this$1.engine.customPublishListener.onCustomPublishPreviewStop(this.val$videoSource);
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
        // Inside this check, the getClass comparison admits only exact instances of this class, so
        // a subclass instance goes straight to the body.
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // Route through the DexAOP proxy when run interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == OriginEngine$1$40.class) {
                // The return keeps this method from also calling the body below once the proxy has
                // been given the task.
                DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$40.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
