/*
 * Stand-in for the native media engine (WebRTC fork), not the real library. The camera capturer
 * that both enumerators create: it opens no camera; from start to stop a capture thread of its own
 * delivers NV21 frames of one colour at the size and rate it was started with (or last changed to)
 * to its observer, and to the YUV listener that a view registered, as the fork's capturer does. It
 * reports start, the first frame and stop to its observer and events handler, and a switch moves
 * to the enumerator's next camera.
 */
package org.elsavia;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;

import com.alipay.mobile.artvc.params.VideoCaptureInfo;
import com.alipay.mobile.artvc.utilities.ListenerManager;
import com.alipay.mobile.artvc.video.SurfaceTextureHelperInterface;
import com.alipay.mobile.artvc.video.YuvFrameListenerAdapter;
import com.alipay.mobile.artvc.video.capture.CapturerObserverAdapter;

import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class CameraCapturer implements CameraVideoCapturer {
    private static final int FRAME_COLOR = Color.GRAY;
    // Views register it under this name; ListenerManager keeps that name in its global slot.
    private static final String YUV_LISTENER = YuvFrameListenerAdapter.class.getName();
    private final CameraEnumerator cameraEnumerator;
    private final CameraEventsHandler eventsHandler;
    private final Object stateLock = new Object();
    private String cameraName;
    private CapturerObserverAdapter capturerObserver;
    private boolean capturing;
    private ScheduledExecutorService capture;
    private volatile Thread frameThread;
    private ScheduledFuture<?> frames;
    private volatile NV21Buffer picture;
    private boolean firstFrameDelivered;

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
            firstFrameDelivered = false;
            capture = Executors.newSingleThreadScheduledExecutor(r -> {
                frameThread = new Thread(r, "CameraCapturer");
                frameThread.setDaemon(true);
                return frameThread;
            });
        }
        if (eventsHandler != null) {
            eventsHandler.onCameraOpening(cameraName);
        }
        CapturerObserver observer = observer();
        if (observer != null) {
            observer.onCapturerStarted(true);
        }
        changeCaptureFormat(width, height, framerate);
    }

    @Override
    public void stopCapture() {
        ScheduledExecutorService thread;
        synchronized (stateLock) {
            if (!capturing) {
                return;
            }
            capturing = false;
            thread = capture;
            capture = null;
        }
        // The frame being delivered, if any, ends before the stop is told.
        thread.shutdown();
        if (Thread.currentThread() != frameThread) {
            try {
                thread.awaitTermination(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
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
        synchronized (stateLock) {
            if (capture == null) {
                return;
            }
            if (frames != null) {
                frames.cancel(false);
            }
            picture = NV21Buffer.solid(width, height, FRAME_COLOR);
            frames = capture.scheduleAtFixedRate(this::deliverFrame, 0, 1_000_000L / Math.max(framerate, 1),
                    TimeUnit.MICROSECONDS);
        }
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

    /** On the capture thread; a frame whose handling throws is dropped, the next ones still come. */
    private void deliverFrame() {
        try {
            deliverFrame(picture);
        } catch (RuntimeException e) {
            Logging.d("CameraCapturer", "frame dropped: " + e);
        }
    }

    private void deliverFrame(NV21Buffer shown) {
        VideoFrame frame = new VideoFrame(new NV21Buffer(shown.getData(), shown.getWidth(), shown.getHeight(), null),
                0, SystemClock.elapsedRealtimeNanos());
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
        CapturerObserver observer = observer();
        if (observer != null) {
            observer.onFrameCaptured(frame);
        }
        frame.release();
    }

    private CapturerObserver observer() {
        return capturerObserver == null ? null : capturerObserver.getWebrtcCaptureObserver();
    }
}
