/*
 * Tells the registered engine event listener that the camera preview has stopped, as a Runnable
 * holding only the outer reference. run() lets a hot patch take over first. Otherwise it routes
 * through the DexAOP proxy when bit 2 of sFlag is set for this exact class, or calls the private
 * body directly. __run_stub reaches the same body. With no listener present when it runs, nothing
 * is logged and nothing is called.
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
public class OriginEngine$1$10 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, patched code may take over each member.
    public static ChangeQuickRedirect 支;
    final OriginEngine$1 outer;

    /**
     * The only state is the outer reference, taken from a patch's ConstructorCode when one is
     * returned and from the argument otherwise.
     */
    public OriginEngine$1$10(OriginEngine$1 outer) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer});
            if (code != null) {
                this.outer = (OriginEngine$1) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outer;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The listener is read when the task runs, so a listener cleared after posting silences
        // the callback.
        if (this.outer.engine.engineEventListener != null) {
            // The debug line is written before the callback, so it appears even if
            // onCameraPreviewStop throws.
            Log.D("OriginEngine", "onCameraPreviewStop inner");
            this.outer.engine.engineEventListener.onCameraPreviewStop();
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
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == OriginEngine$1$10.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$10.class, this);
            return;
        }
        // Direct path for when interception is off or the instance is a subclass.
        __run_stub_private();
    }
}
