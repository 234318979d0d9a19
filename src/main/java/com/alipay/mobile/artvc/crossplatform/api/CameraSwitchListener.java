/*
 * Completes a camera switch started by the owner's switchCamera, which sets isCameraSwitching
 * before asking the backend to switch. Both outcomes clear that flag so a later switch can begin.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.artvc.video.capture.CameraSwitchHandler;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
class CameraSwitchListener implements CameraSwitchHandler {
    private static final String TAG = "[Crossplatform] RTCCSCameraCapture";
    final RTCCSCameraCapture owner;

    CameraSwitchListener(RTCCSCameraCapture owner) {
        this.owner = owner;
    }

    @Override
    public void onCameraSwitchDone(boolean isFrontCamera) {
        owner.printLog(TAG, "onCameraSwitchDone, " + isFrontCamera);
        // The owner's flag follows the camera that is now active, so later mirror updates target
        // it.
        owner.isFrontCamera = isFrontCamera;
        // Mirroring applies only to the front camera. With enableFrontMirror true, a switch to the
        // back camera passes false and a switch back to the front passes true.
        owner.mCapture.setEnableFrontMirror(owner.isFrontCamera && owner.enableFrontMirror);
        owner.isCameraSwitching.compareAndSet(true, false);
    }

    @Override
    public void onCameraSwitchError(String errorDescription) {
        owner.printLog(TAG, "onCameraSwitchDone, " + owner.isFrontCamera);
        // After a failure, isFrontCamera keeps its previous value.
        owner.isCameraSwitching.compareAndSet(true, false);
    }
}
