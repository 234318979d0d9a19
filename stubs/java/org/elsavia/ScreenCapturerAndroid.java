/*
 * Stand-in for the native media engine (WebRTC fork), not the real library. The fork's screen
 * capturer is one shared instance: getInstance makes it from the projection permission data.
 * startCapture starts the ScreenCaptureService subclass declared for this process (rtc_context_id,
 * code RESULT_OK, data: the permission data) and stopCapture stops it; the service hands the
 * MediaProjection back through start(). It records nothing: from start to stop its FrameSource
 * delivers NV21 frames of one colour at the size and rate it was started with (or last changed to)
 * to its observer, as the camera capturer does, and hands each one first, as a Bitmap of its size,
 * to the bitmap listener while one is set. It reports start and stop to its observer.
 */
package org.elsavia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.projection.MediaProjection;
import android.os.Build;

import com.alipay.mobile.artvc.manager.ARTVCManagerFunctionCallback;
import com.alipay.mobile.artvc.utilities.AlipayUtilities;
import com.alipay.mobile.artvc.video.BitmapListener;
import com.alipay.mobile.artvc.video.SurfaceTextureHelperInterface;
import com.alipay.mobile.artvc.video.capture.CapturerObserverAdapter;

public class ScreenCapturerAndroid implements VideoCapturer {
    public static ScreenCapturerAndroid instance;

    public BitmapListener bitmapListener;

    private final RtcContext rtcContext;
    private final Intent mediaProjectionPermissionResultData;
    private final MediaProjection.Callback mediaProjectionCallback;
    private final ARTVCManagerFunctionCallback managerFunctionCallback;
    private final FrameSource source = new FrameSource(this, "ScreenCapturerAndroid", Color.DKGRAY, this::handBitmap);
    private MediaProjection mediaProjection;
    // Callers only ever clear it (null); its type is not visible from them.
    private Object rotationListener;
    private Intent service;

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
        source.capturerObserver = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        synchronized (this) {
            if (!source.start()) {
                return;
            }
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
        }
        source.started(width, height, framerate);
    }

    @Override
    public void stopCapture() {
        Runnable stop;
        synchronized (this) {
            releaseMediaProjection();
            stop = source.stop();
            if (stop == null) {
                return;
            }
            rtcContext.getApplicationContext().stopService(service);
        }
        stop.run();
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
        source.setFormat(width, height, framerate);
    }

    /**
     * No disposed state is kept here, so a later startCapture runs again; WebRTC's capturer throws
     * once it is disposed.
     */
    @Override
    public void dispose() {
        stopCapture();
        synchronized (ScreenCapturerAndroid.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    /** On the capture thread. */
    private void handBitmap(NV21Buffer shown) {
        BitmapListener listener = bitmapListener;
        if (listener != null) {
            listener.onFrame(EglRenderer.toBitmap(new VideoFrame(shown, 0, 0), 1f));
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
}
