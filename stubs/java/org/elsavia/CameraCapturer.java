/*
 * Stand-in for the native media engine (WebRTC fork), not the real library. The camera capturer
 * that both enumerators create: it opens no camera; from start to stop its FrameSource delivers
 * NV21 frames of one colour at the size and rate it was started with (or last changed to) to its
 * observer, and to the YUV listener that a view registered, as the fork's capturer does. It
 * reports start, the first frame and stop to its observer and events handler, and a switch moves
 * to the enumerator's next camera.
 */
package org.elsavia;

import android.content.Context;
import android.graphics.Color;

import com.alipay.mobile.artvc.params.VideoCaptureInfo;
import com.alipay.mobile.artvc.utilities.ListenerManager;
import com.alipay.mobile.artvc.video.SurfaceTextureHelperInterface;
import com.alipay.mobile.artvc.video.YuvFrameListenerAdapter;
import com.alipay.mobile.artvc.video.capture.CapturerObserverAdapter;

import java.util.Arrays;

class CameraCapturer implements CameraVideoCapturer {
    // Views register it under this name; ListenerManager keeps that name in its global slot.
    private static final String YUV_LISTENER = YuvFrameListenerAdapter.class.getName();
    private final CameraEnumerator cameraEnumerator;
    private final CameraEventsHandler eventsHandler;
    private final Object stateLock = new Object();
    private final FrameSource source = new FrameSource(stateLock, "CameraCapturer", Color.GRAY, this::show);
    private String cameraName;
    private boolean firstFrameDelivered;

    CameraCapturer(String cameraName, CameraEventsHandler eventsHandler, CameraEnumerator cameraEnumerator) {
        this.cameraName = cameraName;
        this.eventsHandler = eventsHandler;
        this.cameraEnumerator = cameraEnumerator;
    }

    @Override
    public void initialize(SurfaceTextureHelperInterface surfaceTextureHelper, Context applicationContext,
                           CapturerObserverAdapter capturerObserver) {
        source.capturerObserver = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        synchronized (stateLock) {
            if (!source.start()) {
                return;
            }
            firstFrameDelivered = false;
        }
        if (eventsHandler != null) {
            eventsHandler.onCameraOpening(cameraName);
        }
        source.started(width, height, framerate);
    }

    @Override
    public void stopCapture() {
        Runnable stop;
        synchronized (stateLock) {
            stop = source.stop();
        }
        if (stop == null) {
            return;
        }
        stop.run();
        if (eventsHandler != null) {
            eventsHandler.onCameraClosed();
        }
    }

    /**
     * Only the frame size and rate change here. Upstream stops the capture and starts it again, so
     * its observer and events handler hear of a stop and a new start, which this stub never
     * reports.
     */
    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
        source.setFormat(width, height, framerate);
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
            } else if (!source.running()) {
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

    /** On the capture thread, before the frame goes to the observer. */
    private void show(NV21Buffer shown) {
        if (!firstFrameDelivered) {
            firstFrameDelivered = true;
            if (eventsHandler != null) {
                eventsHandler.onFirstFrameAvailable();
            }
        }
        Object yuvListener = ListenerManager.getListenerByName((RtcContext) null, YUV_LISTENER);
        if (yuvListener instanceof EglRenderer.YuvFrameListener) {
            VideoCaptureInfo info = new VideoCaptureInfo();
            info.yuvData = shown.getData().clone();
            info.width = shown.getWidth();
            info.height = shown.getHeight();
            ((EglRenderer.YuvFrameListener) yuvListener).onYuvData(info);
        }
    }
}
