/*
 * Creates the view behind a render view and publishes it. It picks a view holder by feed type,
 * copies the holder's view and renderer onto the owning render view, turns on keep-screen-on and
 * applies a frame-rate cap. It then caches the render view on the manager and reports its creation
 * to the engine callbacks. The renderer events adapter is handed to newly created holders so that
 * renderer events for this view reach it, and if no holder or no view is obtained the task logs
 * and stops before changing the owner.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.video.RendererEventsAdapter;
import com.alipay.mobile.artvc.video.RtcViewHandler;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Creates the view holder backing a render view and registers the resulting view.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSViewManager$RTCCSRenderView$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub,
        Runnable {
    public static ChangeQuickRedirect 支;

    final RTCCSViewManager manager;
    final RTCCSEngineDefine.RTCCSFeed feed;
    final boolean isCameraSource;
    final RendererEventsAdapter rendererEventsAdapter;
    final RTCCSViewManager.RTCCSRenderView owner;

    public RTCCSViewManager$RTCCSRenderView$2(RTCCSViewManager.RTCCSRenderView renderView, RTCCSViewManager manager,
            RTCCSEngineDefine.RTCCSFeed feed, RendererEventsAdapter rendererEventsAdapter, boolean isCameraSource) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0",
                    new Object[]{renderView, manager, feed, rendererEventsAdapter, Boolean.valueOf(isCameraSource)});
            if (constructorCode != null) {
                this.owner = (RTCCSViewManager.RTCCSRenderView) constructorCode.getFieldValue(0);
                this.feed = (RTCCSEngineDefine.RTCCSFeed) constructorCode.getFieldValue(1);
                this.isCameraSource = ((Boolean) constructorCode.getFieldValue(2)).booleanValue();
                this.rendererEventsAdapter = (RendererEventsAdapter) constructorCode.getFieldValue(3);
                this.manager = (RTCCSViewManager) constructorCode.getFieldValue(4);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.owner = renderView;
        this.manager = manager;
        this.feed = feed;
        this.rendererEventsAdapter = rendererEventsAdapter;
        this.isCameraSource = isCameraSource;
    }

    private void __run_stub_private() {
        RtcViewHandler.ViewHolder viewHolder;
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null
                || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            // Holder choice: a local camera feed reuses the camera capture's holder, or gets none
            // if there is no camera capture; any other local feed gets a new holder; a remote feed
            // gets a subscribe holder tagged with the engine's biz name and sub-biz.
            if (this.feed.isLocal) {
                if (!this.isCameraSource) {
                    viewHolder = this.owner.manager.artvcViewHandler.createViewHolder(this.rendererEventsAdapter);
                } else if (this.owner.manager.csEngine.getCameraCapture() != null) {
                    viewHolder = this.owner.manager.csEngine.getCameraCapture().getViewHolder();
                } else {
                    viewHolder = null;
                }
            } else {
                viewHolder = this.owner.manager.artvcViewHandler.createSubscribeViewHolder(this.rendererEventsAdapter, this.owner.manager.csEngine.getBizName(), this.owner.manager.csEngine.getSubBiz());
            }
            // The 30 fps default applies when the rtc_render_max_fps config is absent or empty.
            int maxFps = 30;
            // Returning here skips assignment, caching and the created callback, so no creation
            // event is reported for this render view.
            if (viewHolder == null || viewHolder.artvcView == null) {
                this.owner.manager.printLog("[Crossplatform] RTCCSViewManager", "RTCCSRenderView: viewHolder or artvcView is null, EGL context may be exhausted");
                return;
            }
            // The owner must hold the new view and renderer before onRenderCreated and the created
            // callback run, since both read them from the owner.
            this.owner.renderView = viewHolder.artvcView;
            this.owner.renderer = viewHolder.renderer;
            this.owner.onRenderCreated(this.owner.renderer);
            viewHolder.setKeepScreenOn(true);
            String rtc_render_max_fps = RTCCSUtils.alipayConfigForKey("rtc_render_max_fps");
            if (rtc_render_max_fps != null && !rtc_render_max_fps.isEmpty()) {
                // The config value must parse as an int; Integer.parseInt throws
                // NumberFormatException otherwise, and run() ends before the view is cached or
                // reported.
                maxFps = Integer.parseInt(rtc_render_max_fps);
            }
            // For example, "15" caps rendering at 15 fps and an unset value gives 30, while "0" or
            // a negative value leaves setFpsReduction uncalled.
            if (maxFps > 0) {
                viewHolder.setFpsReduction(maxFps);
            }
            // Caching comes before the created callback, so the render view is already in the
            // manager's cache when that callback runs.
            this.owner.manager.addRenderViewToCache(this.owner);
            this.owner.manager.csEngine.getCalbackManager().callbackOnRenderViewCreated(this.feed, this.owner.renderView);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == RTCCSViewManager$RTCCSRenderView$2.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSViewManager$RTCCSRenderView$2.class, this);
            return;
        }
        __run_stub_private();
    }
}
