/*
 * Reports a first-frame event for one view and feed to the engine's callback manager, passing the
 * owning render view's manager along. View and feed are fixed when the task is built, so the
 * report names the view that triggered it even if the owner's renderView changes later. run() may
 * hand off to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, and __run_stub reaches the same
 * body without that check.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.video.ArtvcViewInner;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Reports the first rendered frame of the triggering view to the callback manager.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSViewManager$RTCCSRenderView$4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub,
        Runnable {
    public static ChangeQuickRedirect 支;

    final RTCCSEngineDefine.RTCCSFeed triggerFeed;
    final ArtvcViewInner triggerView;
    /**
     * Only its manager is read, to reach the engine and to pass along with the event.
     */
    final RTCCSViewManager.RTCCSRenderView owner;

    /**
     * When PatchProxy returns a ConstructorCode, the fields come from it and the constructor
     * returns early; otherwise the arguments are stored.
     */
    public RTCCSViewManager$RTCCSRenderView$4(RTCCSViewManager.RTCCSRenderView renderView,
            ArtvcViewInner artvcView, RTCCSEngineDefine.RTCCSFeed feed) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0",
                    new Object[]{renderView, artvcView, feed});
            if (constructorCode != null) {
                this.owner = (RTCCSViewManager.RTCCSRenderView) constructorCode.getFieldValue(0);
                this.triggerFeed = (RTCCSEngineDefine.RTCCSFeed) constructorCode.getFieldValue(1);
                this.triggerView = (ArtvcViewInner) constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.owner = renderView;
        this.triggerView = artvcView;
        this.triggerFeed = feed;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null
                || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            // A null view sends nothing, and the feed is not checked. Unlike
            // RTCCSViewManager$RTCCSRenderView$1.onFirstFrameRendered, which reports the same
            // callback directly, this path does not set firstFrameMills.
            if (this.triggerView != null) {
                this.owner.manager.csEngine.getCalbackManager().callbackOnRenderViewFirstFrame(this.triggerFeed, this.triggerView, this.owner.manager);
            }
        }
    }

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
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == RTCCSViewManager$RTCCSRenderView$4.class) {
            // After the proxy call run() returns without running the body itself.
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSViewManager$RTCCSRenderView$4.class, this);
            return;
        }
        __run_stub_private();
    }
}
