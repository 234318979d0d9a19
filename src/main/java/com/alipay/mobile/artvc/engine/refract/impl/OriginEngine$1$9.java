/*
 * Posts a camera preview first-frame notification with no payload. When executed, it logs a debug
 * line and calls onCameraPreviewFirstFrame on the engine's event listener, if one is set at that
 * moment. The only captured state is the outer object, through which the listener is reached. run
 * either passes the task to the DexAOP proxy or runs the private body, and each member first
 * yields to a supported PatchProxy redirect.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$1$9 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    final OriginEngine$1 this$1;

    public OriginEngine$1$9(OriginEngine$1 outer) {
        if (changeQuickRedirect != null) {
            // Only the outer object is passed, so the patch result holds a single field value at
            // index 0.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{outer});
            if (code != null) {
                this.this$1 = (OriginEngine$1) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = outer;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // The listener is not captured; it is looked up each time the task runs.
            if (this.this$1.engine.engineEventListener != null) {
                Log.D("OriginEngine", "onCameraPreviewFirstFrame inner");
                this.this$1.engine.engineEventListener.onCameraPreviewFirstFrame();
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
            if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == OriginEngine$1$9.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$9.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
