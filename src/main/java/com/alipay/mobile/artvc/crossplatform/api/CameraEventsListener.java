/*
 * Relays camera hardware events from the capture backend to the owning RTCCSCameraCapture. Errors
 * and disconnection go on to the engine, while freeze, opening, first-frame and close events are
 * only logged. The owner creates one listener and passes it to whichever capture backend it
 * builds.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.artvc.video.capture.CameraEventsHandlerAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
class CameraEventsListener implements CameraEventsHandlerAdapter {
    private static final String TAG = "[Crossplatform] RTCCSCameraCapture";
    final RTCCSCameraCapture owner;

    CameraEventsListener(RTCCSCameraCapture owner) {
        this.owner = owner;
    }

    @Override
    public void onCameraError(String errorDescription) {
        owner.printLog(TAG, "camera onCameraError;msg=" + errorDescription);
        // The backend's description is passed through unchanged with code -1007. Unlike the other
        // events here, errors take the engine's error path rather than the callback manager.
        owner.csEngine.onErrorAndNotify(-1007, errorDescription, null);
    }

    @Override
    public void onCameraDisconnected() {
        owner.printLog(TAG, "camera onDisconnected");
        // The host receives common event 106 with a fixed message instead of backend text. No
        // owner state changes, so hasInitCamera stays as it was.
        owner.csEngine.getCalbackManager().callbackOnCommonEvent(106,
                "Camera was disconnected due to use by higher priority user",null);
    }

    @Override
    public void onCameraFreezed(String errorDescription) {
        // A freeze is only logged; nothing here restarts capture.
        owner.printLog(TAG, "onCameraFreezed, " + errorDescription);
    }

    @Override
    public void onCameraOpening(String cameraName) {
        owner.printLog(TAG, "onCameraOpening, " + cameraName);
    }

    @Override
    public void onFirstFrameAvailable() {
        owner.printLog(TAG, "camera onFirstFrameAvailable");
    }

    @Override
    public void onCameraClosed() {
        owner.printLog(TAG, "camera onCameraClosed ");
    }
}
