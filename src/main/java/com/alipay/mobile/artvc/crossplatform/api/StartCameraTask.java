/*
 * Runs on the engine's main thread and is posted by the owner's openCamera only after it wins
 * isStartCameraing. It performs the Java side of starting the camera. It creates the capturer if
 * needed and starts capture on a new SurfaceTextureHelper thread. Then it marks the camera started
 * and clears the in-progress flag.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.SurfaceTextureHelper;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class StartCameraTask implements Runnable {
    private static final String TAG = "[Crossplatform] RTCCSCameraCapture";
    final RTCCSCameraCapture owner;

    public StartCameraTask(RTCCSCameraCapture owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // If destroy() ran between posting and running, the task does nothing.
        if (owner.isDestroy.get()) {
            owner.printLog(TAG, "startCameraPreview > isDestroy");
            return;
        }
        if (owner.videoCapturer == null) {
            owner.videoCapturer = owner.mCapture.createVideoCapturer();
            // The stored mirror setting is re-applied now that videoCapturer is non-null, because
            // setEnableFrontMirror skips the backend while it is null.
            owner.setEnableFrontMirror(owner.enableFrontMirror);
        }
        if (owner.videoCapturer == null) {
            // Clearing the flag lets a later openCamera retry, and hasInitCamera stays false.
            owner.isStartCameraing.compareAndSet(true, false);
            return;
        }

        owner.printLog(TAG, "CS startCameraPreview " + owner.videoCapturer);
        owner.surfaceTextureHelper =
                SurfaceTextureHelper.create("CSCameraCaptureThread", owner.mRtcViewHandler.getEglBaseContext());
        owner.videoCapturer.initialize(
                owner.surfaceTextureHelper, owner.getApplicationContext(), owner.createCapturerObserver());
        // Capture starts at a fixed 1280x720 with the owner's mFrameRate, which is 30 unless
        // updateCaptureFrameRate changed it.
        owner.videoCapturer.startCapture(1280, 720, owner.mFrameRate);
        // hasInitCamera is set before isStartCameraing clears. That way openCamera's first gate
        // already blocks by the time the second gate opens.
        owner.hasInitCamera.compareAndSet(false, true);
        owner.isStartCameraing.compareAndSet(true, false);
    }
}
