/*
 * Adapts the capture backend's CapturerObserverAdapter callbacks to a FrameCaptureDelegate that
 * does the work, and forwards camera parameters straight to the engine. The owner makes one
 * through createCapturerObserver, and StartCameraTask passes it to videoCapturer.initialize.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.artvc.video.VideoFrameAdapter;
import com.alipay.mobile.artvc.video.capture.CapturerObserverAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.CapturerObserver;
import org.elsavia.DataPriority;
import org.elsavia.RTCCameraParams;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
class FrameCaptureObserver extends CapturerObserverAdapter {
    final RTCCSCameraCapture owner;
    /**
     * Field initializers run before the constructor body, so owner is still null here. This works
     * because the delegate only stores this observer and reads outer.owner when a callback
     * arrives.
     */
    CapturerObserver capturerObserver = new FrameCaptureDelegate(this);
    public FrameCaptureObserver(RTCCSCameraCapture owner) {
        this.owner = owner;
    }

    public void onCapturerStarted(boolean bool) {
        capturerObserver.onCapturerStarted(bool);
    }

    @Override
    public void onCapturerStopped() {
        capturerObserver.onCapturerStopped();
    }

    @Override
    public void onFrameCaptured(VideoFrameAdapter frame) {

        capturerObserver.onFrameCaptured(frame);
    }

    public void onFrameCaptured(VideoFrameAdapter videoFrame, DataPriority dataPriority, String userData) {

        // Priority and user data are passed through unchanged, but the delegate ignores both and
        // asks the owner's getor instead.
        capturerObserver.onFrameCaptured(videoFrame, dataPriority, userData);
    }

    /**
     * The opened camera's capabilities go to the host as onCameraOpen.
     */
    @Override
    public void onCameraParams(RTCCameraParams cameraParams) {
        owner.csEngine.getCalbackManager().callbackOnCameraParams(cameraParams);
    }
}
