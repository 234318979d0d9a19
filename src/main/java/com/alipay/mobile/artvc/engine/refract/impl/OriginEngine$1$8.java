/*
 * Captures an ARTVCView and, when executed, reports it to the engine's event listener through
 * onCameraPreviewInfo after a debug log line. The view is held as a final reference and handed
 * over unchanged, and its text form in the log comes from its toString. run chooses between the
 * DexAOP proxy and the private body, and every member defers to a supported PatchProxy redirect.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$1$8 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    final OriginEngine$1 this$1;

    final ARTVCView val$view;

    public OriginEngine$1$8(OriginEngine$1 outer, ARTVCView view) {
        if (changeQuickRedirect != null) {
            // The patch gets the outer object and the view in that order, and getFieldValue
            // returns them at indices 0 and 1 for the two fields.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{outer, view});
            if (code != null) {
                this.this$1 = (OriginEngine$1) code.getFieldValue(0);
                this.val$view = (ARTVCView) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = outer;
        this.val$view = view;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // The listener is read at run time, so if it is removed after the task was created,
            // the view is not reported.
            if (this.this$1.engine.engineEventListener != null) {
                Log.D("OriginEngine", "onCameraPreviewInfo inner, view = " + this.val$view);
                this.this$1.engine.engineEventListener.onCameraPreviewInfo(this.val$view);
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
            if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == OriginEngine$1$8.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$8.class, this);
                return;
            }
            // Reached when the flag bit is clear or the object is a subclass.
            __run_stub_private();
        }
    }
}
