/*
 * Renderer callback for a publish stream that runs a first-frame action, but only after a shared
 * camera-preview flag has been set. The two BooleanChangeable holders and the Runnable are owned
 * by the client and shared with other code, so state passes through them rather than through this
 * object. onFirstFrameRendered holds the lock of the preview-info holder while it checks the flag,
 * clears needFirstFrameRendered and runs the action. onFrameResolutionChanged only logs the new
 * size and rotation with the video source.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.BooleanChangeable;
import com.alipay.mobile.artvc.video.RendererEventsAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$37 implements RendererEventsAdapter {

    /**
     * When non-null, each callback is first offered to PatchProxy under its own id, and the local
     * body is skipped if the proxy reports isSupported.
     */
    public static ChangeQuickRedirect $CCInstantRunPatch;

    final AlipayRtcClient client;
    final BooleanChangeable hasBeenCameraPreviewInfo;
    final BooleanChangeable needFirstFrameRendered;
    final Runnable firstFrameRenderedRunnable;
    final PublishVideoSource videoSource;

    /**
     * The first BooleanChangeable becomes hasBeenCameraPreviewInfo and the second becomes
     * needFirstFrameRendered, so callers must keep this argument order.
     */
    public AlipayRtcClient$37(AlipayRtcClient alipayRtcClient, BooleanChangeable booleanChangeable, BooleanChangeable booleanChangeable2, Runnable runnable, PublishVideoSource publishVideoSource) {
        if ($CCInstantRunPatch != null) {
            Object[] objArr = {alipayRtcClient, booleanChangeable, booleanChangeable2, runnable, publishVideoSource};
            ConstructorCode constructorCode = PatchProxy.proxy($CCInstantRunPatch, "0", objArr);
            if (constructorCode != null) {
                this.client = (AlipayRtcClient) constructorCode.getFieldValue(0);
                this.firstFrameRenderedRunnable = (Runnable) constructorCode.getFieldValue(1);
                this.hasBeenCameraPreviewInfo = (BooleanChangeable) constructorCode.getFieldValue(2);
                this.needFirstFrameRendered = (BooleanChangeable) constructorCode.getFieldValue(3);
                this.videoSource = (PublishVideoSource) constructorCode.getFieldValue(4);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.client = alipayRtcClient;
        this.hasBeenCameraPreviewInfo = booleanChangeable;
        this.needFirstFrameRendered = booleanChangeable2;
        this.firstFrameRenderedRunnable = runnable;
        this.videoSource = publishVideoSource;
    }

    @Override // com.alipay.mobile.artvc.video.RendererEventsAdapter
    public void onFirstFrameRendered() {
        if ($CCInstantRunPatch != null && PatchProxy.proxy(this, $CCInstantRunPatch, "1", void.class).isSupported) {
            return;
        }
        // Other code that locks the same holder is kept out while the flag is read and the action
        // runs. The action therefore runs synchronously on the renderer's callback thread, with
        // the lock still held.
        synchronized (this.hasBeenCameraPreviewInfo) {
            // If preview info has not been flagged yet, this frame is ignored and
            // needFirstFrameRendered keeps its value, so the action runs only on a later
            // first-frame callback that arrives after the flag is set.
            if (this.hasBeenCameraPreviewInfo.getBool()) {
                this.needFirstFrameRendered.setBool(false);
                Log.D("AlipayRtcClient", "needFirstFrameRendered no");
                this.firstFrameRenderedRunnable.run();
            }
        }
    }

    @Override // com.alipay.mobile.artvc.video.RendererEventsAdapter
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
        if ($CCInstantRunPatch != null && PatchProxy.proxy(new Object[]{videoWidth, videoHeight, rotation, int.class, int.class, int.class, void.class}, this, $CCInstantRunPatch, "2").isSupported) {
            return;
        }
        // String.valueOf makes a null video source print as "null" instead of throwing.
        Log.I("AlipayRtcClient", "onFrameResolutionChanged, pub feedInfo = " + String.valueOf(this.videoSource) + ", videoWidth = " + videoWidth + ", videoHeight = " + videoHeight + ", rotation = " + rotation);
    }
}
