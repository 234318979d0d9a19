/*
 * A runnable that asks a render view's underlying view for a bitmap and lets a
 * RTCCSViewManager$2$1 listener report the frame through wrapCallback. run() hands itself to
 * DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set and the instance is exactly this class, and
 * otherwise calls __run_stub_private. __run_stub reaches the same body without the DexAOP check.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Captures the current frame of a render view and hands it to the wrapped snapshot callback.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSViewManager$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    final RTCCSViewManager manager;
    final RTCCSViewManager.RTCCSRenderView view;
    /**
     * The callback that receives the snapshot result; RTCCSViewManager$2$1 reads it through this
     * task when the frame arrives.
     */
    final RTCCSEngineDefine.SnapshotCallback wrapCallback;

    public RTCCSViewManager$2(RTCCSViewManager manager, RTCCSViewManager.RTCCSRenderView view,
            RTCCSEngineDefine.SnapshotCallback snapshotCallback) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0",
                    new Object[]{manager, view, snapshotCallback});
            if (constructorCode != null) {
                this.manager = (RTCCSViewManager) constructorCode.getFieldValue(0);
                this.view = (RTCCSViewManager.RTCCSRenderView) constructorCode.getFieldValue(1);
                this.wrapCallback = (RTCCSEngineDefine.SnapshotCallback) constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.manager = manager;
        this.view = view;
        this.wrapCallback = snapshotCallback;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null
                || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            // view.renderView is read without a check; it is the view that
            // RTCCSViewManager$RTCCSRenderView$2 assigns when it creates the render view. Passing
            // this task to the listener is what links the captured frame back to wrapCallback.
            this.view.renderView.getBitmap(new RTCCSViewManager$2$1(this));
        }
    }

    /**
     * Second entry point to the same body, guarded only by its own PatchProxy check and never
     * routed through DexAOPEntry.
     */
    public void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the AOP proxy when run() interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == RTCCSViewManager$2.class) {
            // The exact-class comparison keeps subclasses out of the proxy path, and after the
            // proxy call run() returns without running the body itself.
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSViewManager$2.class, this);
            return;
        }
        __run_stub_private();
    }
}
