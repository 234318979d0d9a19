/*
 * Carries one remote render measurement, a duration and a stutter flag, to the callback manager
 * together with the owning render view's feed info and last render time. Duration and flag are
 * fixed when the task is built, while feedInfo and lastRenderTime are read from the owner only
 * when the task runs. run() hands itself to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set
 * and the instance is exactly this class, and otherwise runs the body directly.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Reports remote video render timing and stutter state to the callback manager.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSViewManager$RTCCSRenderView$3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub,
        Runnable {
    public static ChangeQuickRedirect 支;

    final RTCCSCallbackManager callbackManager;
    final RTCCSViewManager.RTCCSRenderView owner;
    /**
     * Each task keeps its own duration and stutter flag, so several queued reports do not share
     * values.
     */
    final long tempDuration;
    final boolean tempIsStutter;

    public RTCCSViewManager$RTCCSRenderView$3(RTCCSViewManager.RTCCSRenderView renderView,
            RTCCSCallbackManager callbackManager, long duration, boolean isStutter) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0",
                    new Object[]{renderView, callbackManager, Long.valueOf(duration), Boolean.valueOf(isStutter)});
            if (constructorCode != null) {
                this.owner = (RTCCSViewManager.RTCCSRenderView) constructorCode.getFieldValue(0);
                this.callbackManager = (RTCCSCallbackManager) constructorCode.getFieldValue(1);
                this.tempDuration = ((Long) constructorCode.getFieldValue(2)).longValue();
                this.tempIsStutter = ((Boolean) constructorCode.getFieldValue(3)).booleanValue();
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.owner = renderView;
        this.callbackManager = callbackManager;
        this.tempDuration = duration;
        this.tempIsStutter = isStutter;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null
                || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            // Because lastRenderTime is read at run time, a change on the owner between building
            // and running this task pairs the newer time with the duration captured earlier.
            this.callbackManager.callbackOnRemoteVieoRender(this.owner.feedInfo, this.owner.lastRenderTime, this.tempDuration, this.tempIsStutter);
        }
    }

    /**
     * Second entry point to the same body that does not go through DexAOPEntry.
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
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == RTCCSViewManager$RTCCSRenderView$3.class) {
            // After the proxy call run() returns without running the body itself.
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSViewManager$RTCCSRenderView$3.class, this);
            return;
        }
        __run_stub_private();
    }
}
