/*
 * Relays renderer events for one render view to its engine: pipeline stage changes become media
 * state callbacks, the first rendered frame is timestamped on the manager and reported with the
 * view, and resolution changes are only logged. Engine access goes through owner.manager rather
 * than the manager field, so the owning render view decides which engine is notified. For a local
 * feed, reaching video_surface_ready also marks the camera capture's surface as ready when a
 * camera capture exists.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.State;
import com.alipay.mobile.artvc.video.RendererEventsAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Forwards renderer events of a render view to the engine callbacks.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSViewManager$RTCCSRenderView$1 implements RendererEventsAdapter {
    public static ChangeQuickRedirect 支;

    final RTCCSEngineDefine.RTCCSFeed feed;
    final RTCCSViewManager manager;
    final RTCCSViewManager.RTCCSRenderView owner;

    public RTCCSViewManager$RTCCSRenderView$1(RTCCSViewManager.RTCCSRenderView renderView, RTCCSViewManager manager,
            RTCCSEngineDefine.RTCCSFeed feed) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0",
                    new Object[]{renderView, manager, feed});
            if (constructorCode != null) {
                this.owner = (RTCCSViewManager.RTCCSRenderView) constructorCode.getFieldValue(0);
                this.feed = (RTCCSEngineDefine.RTCCSFeed) constructorCode.getFieldValue(1);
                this.manager = (RTCCSViewManager) constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.owner = renderView;
        this.manager = manager;
        this.feed = feed;
    }

    @Override
    public void onRenderPipelineStage(State.MediaState newState, long timestampMs) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{newState, timestampMs,
                State.MediaState.class, long.class, void.class}, this, changeQuickRedirect, "3").isSupported) {
            // setTimestampMs attaches the event time to the state, and its return value is what
            // the callback manager receives.
            this.owner.manager.csEngine.getCalbackManager().callbackMediaStateChanged(newState.setTimestampMs(timestampMs));
            // Only a local feed at video_surface_ready touches the camera. Every other state, and
            // every remote feed, gets just the callback above, and a missing camera capture skips
            // the update.
            if (this.feed.isLocal && newState == State.MediaState.video_surface_ready) {
                RTCCSCameraCapture cameraCapture = this.owner.manager.csEngine.getCameraCapture();
                if (cameraCapture != null) {
                    cameraCapture.setSurfaceReady(true, "remote_video_surface_ready");
                }
            }
        }
    }

    @Override
    public void onFirstFrameRendered() {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null
                || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            // firstFrameMills is set before the callback fires, so anything the callback reaches
            // on the manager already sees the wall-clock time of the first frame.
            this.owner.manager.firstFrameMills = System.currentTimeMillis();
            this.owner.manager.csEngine.getCalbackManager().callbackOnRenderViewFirstFrame(this.feed, this.owner.renderView, this.owner.manager);
        }
    }

    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{videoWidth, videoHeight, rotation,
                int.class, int.class, int.class, void.class}, this, changeQuickRedirect, "2").isSupported) {
            return;
        }
        // Nothing is forwarded to the engine for a resolution change; the feed's videoSource and
        // the new size and rotation appear only in the log.
        this.owner.manager.printLog("[Crossplatform] RTCCSViewManager",
                "onFrameResolutionChanged, pub feedInfo = " + this.feed.videoSource + ", videoWidth = " + videoWidth
                + ", videoHeight = " + videoHeight + ", rotation = " + rotation);
    }
}
