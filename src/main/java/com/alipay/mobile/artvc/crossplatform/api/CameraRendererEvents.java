/*
 * Receives render events for the local camera view, whose view holder the owner creates with this
 * object. The first rendered frame becomes a host callback, and resolution changes are only
 * logged.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.video.RendererEventsAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
class CameraRendererEvents implements RendererEventsAdapter {
    private static final String TAG = "[Crossplatform] RTCCSCameraCapture";
    final RTCCSCameraCapture owner;

    CameraRendererEvents(RTCCSCameraCapture owner) {
        this.owner = owner;
    }

    @Override
    public void onFirstFrameRendered() {
        // Only isLocal and videoSource are set, which marks the feed as the local camera. The
        // callback gets null for both of its other arguments.
        RTCCSEngineDefine.RTCCSFeed feed = new RTCCSEngineDefine.RTCCSFeed();
        feed.isLocal = true;
        feed.videoSource = RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCamera.value();
        owner.csEngine.getCalbackManager().callbackOnRenderViewFirstFrame(feed,null,null);
    }

    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
        // This goes straight to Log.I rather than owner.printLog, and the owner keeps no record of
        // the new size.
        Log.I(TAG, "onFrameResolutionChanged, videoWidth = " + videoWidth + ", videoHeight = " + videoHeight
                + ", rotation = " + rotation);
    }
}
