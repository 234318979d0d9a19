/*
 * Stand-in for the native media engine (WebRTC fork), not the real library. The fork's screen
 * capturer is one shared instance: getInstance makes it from the projection permission data.
 * startCapture starts the ScreenCaptureService subclass declared for this process (rtc_context_id,
 * code RESULT_OK, data: the permission data) and stopCapture stops it; the service hands the
 * MediaProjection back through start(). It records nothing: from start to stop a capture thread of
 * its own delivers NV21 frames of one colour at the size and rate it was started with (or last
 * changed to) to its observer, as the camera capturer does; it hands no bitmaps to its bitmap
 * listener. It reports start and stop to its observer.
 */
package org.elsavia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.SystemClock;

import com.alipay.mobile.artvc.manager.ARTVCManagerFunctionCallback;
import com.alipay.mobile.artvc.utilities.AlipayUtilities;
import com.alipay.mobile.artvc.video.BitmapListener;
import com.alipay.mobile.artvc.video.SurfaceTextureHelperInterface;
import com.alipay.mobile.artvc.video.capture.CapturerObserverAdapter;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ScreenCapturerAndroid implements VideoCapturer {
    private static final int FRAME_COLOR = Color.DKGRAY;
    public static ScreenCapturerAndroid instance;

    public BitmapListener bitmapListener;

    private final RtcContext rtcContext;
    private final Intent mediaProjectionPermissionResultData;
    private final MediaProjection.Callback mediaProjectionCallback;
    private final ARTVCManagerFunctionCallback managerFunctionCallback;
    private MediaProjection mediaProjection;
    private CapturerObserverAdapter capturerObserver;
    // Callers only ever clear it (null); its type is not visible from them.
    private Object rotationListener;
    private boolean capturing;
    private Intent service;
    private ScheduledExecutorService capture;
    private volatile Thread frameThread;
    private ScheduledFuture<?> frames;
    private volatile NV21Buffer picture;

    private ScreenCapturerAndroid(RtcContext rtcContext, Intent mediaProjectionPermissionResultData,
                                  MediaProjection.Callback mediaProjectionCallback,
                                  ARTVCManagerFunctionCallback managerFunctionCallback) {
        this.rtcContext = rtcContext;
        this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
        this.mediaProjectionCallback = mediaProjectionCallback;
        this.managerFunctionCallback = managerFunctionCallback;
    }

    public static synchronized ScreenCapturerAndroid getInstance(RtcContext rtcContext, Intent mediaProjectionPermissionResultData,
                                                                 MediaProjection.Callback mediaProjectionCallback,
                                                                 ARTVCManagerFunctionCallback managerFunctionCallback) {
        instance = new ScreenCapturerAndroid(rtcContext, mediaProjectionPermissionResultData, mediaProjectionCallback,
                managerFunctionCallback);
        return instance;
    }

    public static synchronized ScreenCapturerAndroid instance() {
        return instance;
    }

    public static void start(MediaProjection projection) {
        ScreenCapturerAndroid capturer = instance();
        if (capturer != null && projection != null) {
            capturer.setMediaProjection(projection);
        }
    }

    private synchronized void setMediaProjection(MediaProjection projection) {
        releaseMediaProjection();
        mediaProjection = projection;
        if (mediaProjectionCallback != null) {
            projection.registerCallback(mediaProjectionCallback, null);
        }
    }

    private synchronized void releaseMediaProjection() {
        if (mediaProjection == null) {
            return;
        }
        if (mediaProjectionCallback != null) {
            mediaProjection.unregisterCallback(mediaProjectionCallback);
        }
        mediaProjection.stop();
        mediaProjection = null;
    }

    public void setRotationListener(Object rotationListener) {
        this.rotationListener = rotationListener;
    }

    @Override
    public void initialize(SurfaceTextureHelperInterface surfaceTextureHelper, Context applicationContext,
                           CapturerObserverAdapter capturerObserver) {
        this.capturerObserver = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        synchronized (this) {
            if (capturing) {
                return;
            }
            capturing = true;
            Context context = rtcContext.getApplicationContext();
            service = new Intent(context, serviceClass());
            service.putExtra("rtc_context_id", rtcContext.getInstanceId());
            service.putExtra("code", Activity.RESULT_OK);
            service.putExtra("data", mediaProjectionPermissionResultData);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(service);
            } else {
                context.startService(service);
            }
            capture = Executors.newSingleThreadScheduledExecutor(r -> {
                frameThread = new Thread(r, "ScreenCapturerAndroid");
                frameThread.setDaemon(true);
                return frameThread;
            });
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
        synchronized (this) {
            releaseMediaProjection();
            if (!capturing) {
                return;
            }
            capturing = false;
            rtcContext.getApplicationContext().stopService(service);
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
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
        synchronized (this) {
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
        synchronized (ScreenCapturerAndroid.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    @Override
    public boolean isScreencast() {
        return true;
    }

    // The subclass declared for the process AlipayUtilities names; the base class when it names none.
    private static Class<?> serviceClass() {
        String process = AlipayUtilities.getCurrentProcess();
        if (AlipayUtilities.MAIN_PROCESS_NAME.equals(process)) {
            return ScreenCaptureServiceInMainProcess.class;
        } else if (AlipayUtilities.LITE_PROCESS_1.equals(process)) {
            return ScreenCaptureServiceInLite1.class;
        } else if (AlipayUtilities.LITE_PROCESS_2.equals(process)) {
            return ScreenCaptureServiceInLite2.class;
        } else if (AlipayUtilities.LITE_PROCESS_3.equals(process)) {
            return ScreenCaptureServiceInLite3.class;
        } else if (AlipayUtilities.LITE_PROCESS_4.equals(process)) {
            return ScreenCaptureServiceInLite4.class;
        } else if (AlipayUtilities.LITE_PROCESS_5.equals(process)) {
            return ScreenCaptureServiceInLite5.class;
        }
        return ScreenCaptureService.class;
    }

    /** On the capture thread; a frame whose handling throws is dropped, the next ones still come. */
    private void deliverFrame() {
        NV21Buffer shown = picture;
        VideoFrame frame = new VideoFrame(new NV21Buffer(shown.getData(), shown.getWidth(), shown.getHeight(), null),
                0, SystemClock.elapsedRealtimeNanos());
        try {
            CapturerObserver observer = observer();
            if (observer != null) {
                observer.onFrameCaptured(frame);
            }
        } catch (RuntimeException e) {
            Logging.d("ScreenCapturerAndroid", "frame dropped: " + e);
        } finally {
            frame.release();
        }
    }

    private CapturerObserver observer() {
        return capturerObserver == null ? null : capturerObserver.getWebrtcCaptureObserver();
    }
}
