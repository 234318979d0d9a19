/*
 * Stand-in for the native media engine (WebRTC fork), not the real library. The camera capturer
 * that both enumerators create: it opens no camera and delivers no frames; it reports start and
 * stop to its observer and events handler, and a switch moves to the enumerator's next camera.
 */
package org.elsavia;

import android.content.Context;

import com.alipay.mobile.artvc.video.SurfaceTextureHelperInterface;
import com.alipay.mobile.artvc.video.capture.CapturerObserverAdapter;

import java.util.Arrays;

class CameraCapturer implements CameraVideoCapturer {
    private final CameraEnumerator cameraEnumerator;
    private final CameraEventsHandler eventsHandler;
    private final Object stateLock = new Object();
    private String cameraName;
    private CapturerObserverAdapter capturerObserver;
    private boolean capturing;

    CameraCapturer(String cameraName, CameraEventsHandler eventsHandler, CameraEnumerator cameraEnumerator) {
        this.cameraName = cameraName;
        this.eventsHandler = eventsHandler;
        this.cameraEnumerator = cameraEnumerator;
    }

    @Override
    public void initialize(SurfaceTextureHelperInterface surfaceTextureHelper, Context applicationContext,
                           CapturerObserverAdapter capturerObserver) {
        this.capturerObserver = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        synchronized (stateLock) {
            if (capturing) {
                return;
            }
            capturing = true;
        }
        if (eventsHandler != null) {
            eventsHandler.onCameraOpening(cameraName);
        }
        CapturerObserver observer = observer();
        if (observer != null) {
            observer.onCapturerStarted(true);
        }
    }

    @Override
    public void stopCapture() {
        synchronized (stateLock) {
            if (!capturing) {
                return;
            }
            capturing = false;
        }
        CapturerObserver observer = observer();
        if (observer != null) {
            observer.onCapturerStopped();
        }
        if (eventsHandler != null) {
            eventsHandler.onCameraClosed();
        }
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
    }

    @Override
    public void dispose() {
        stopCapture();
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    @Override
    public void switchCamera(CameraSwitchHandler switchEventsHandler) {
        String[] deviceNames = cameraEnumerator.getDeviceNames();
        String error = null;
        boolean front = false;
        synchronized (stateLock) {
            if (deviceNames.length < 2) {
                error = "No camera to switch to.";
            } else if (!capturing) {
                error = "switchCamera: camera is not running.";
            } else {
                int index = Arrays.asList(deviceNames).indexOf(cameraName);
                cameraName = deviceNames[(index + 1) % deviceNames.length];
                front = cameraEnumerator.isFrontFacing(cameraName);
            }
        }
        if (switchEventsHandler == null) {
            return;
        }
        if (error != null) {
            switchEventsHandler.onCameraSwitchError(error);
        } else {
            switchEventsHandler.onCameraSwitchDone(front);
        }
    }

    private CapturerObserver observer() {
        return capturerObserver == null ? null : capturerObserver.getWebrtcCaptureObserver();
    }
}
