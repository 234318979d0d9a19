/*
 * Video source fed by the caller instead of a camera, bridging pushed NV21 byte frames into the
 * capturer observer. initialize stores the observer, startCapture creates a dedicated handler
 * thread and raises the started flag, and stopCapture or dispose lower it and release the thread.
 * Frames pushed before initialize or outside a started session are dropped. The byte-array onFrame
 * hands each frame to the handler thread, while the CustomVideoSendParams overload delivers on the
 * caller's own thread. Both stamp frames with SystemClock.elapsedRealtime in nanoseconds.
 */
package com.alipay.mobile.artvc.video;

import android.content.Context;
import android.os.SystemClock;

import com.alipay.mobile.artvc.crossplatform.handler.RtcThreadHandler;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.CustomVideoSendParams;
import com.alipay.mobile.artvc.video.capture.CapturerObserverAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.elsavia.NV21Buffer;
import org.elsavia.RtcContext;
import org.elsavia.VideoCapturer;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class CustomVideoCapturer implements VideoCapturer{


    private static final String TAG = "CustomVideoCapturer";
    private SurfaceTextureHelperInterface surfaceTextureHelper;
    CapturerObserverAdapter capturerObserver;
    /**
     * Read on both the caller's thread and the handler thread, so it is atomic; it gates all frame
     * delivery.
     */
    AtomicBoolean isStarted = new AtomicBoolean(false);
    private RtcContext context;
    /**
     * Created anew by each startCapture and released by stopCapture or dispose.
     */
    private RtcThreadHandler handler;
    public CustomVideoCapturer(RtcContext context) {
        this.context = context;
    }

    /**
     * No-op: each pushed frame carries its own width and height.
     */
    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
    }

    @Override
    public void dispose() {
        // Lowered before the handler is released, so queued runnables that still run see false and
        // skip delivery.
        isStarted.set(false);
        releaseHandler();
    }

    @Override
    public void initialize(SurfaceTextureHelperInterface surfaceTextureHelper, Context context, CapturerObserverAdapter capturerObserver) {
        this.surfaceTextureHelper = surfaceTextureHelper;
        this.capturerObserver = capturerObserver;
    }

    @Override
    public boolean isScreencast() {
        return false;
    }
    public void onFrame(byte[] data, int width, int height, int rotation, String userData) {
        // data is dereferenced here before any check, so a null array throws instead of being
        // dropped.
        Log.I(TAG, "onPreviewFrame， " + data.length);
        if (capturerObserver == null || !isStarted.get()) {
            return;
        }
        // Monotonic clock, not wall time; for example, 1500 ms becomes 1,500,000,000 ns.
        long timeNs = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime());
        Log.I(TAG, "onPreviewFrame, width = " + width + ", height = " + height+ ", rotation = " + rotation + ", userData = " + userData);
        NV21Buffer buffer = new NV21Buffer(data, width, height, null);
        final VideoFrameAdapter frame = new VideoFrameAdapter(buffer, rotation, timeNs, userData);
        // Delivery is moved onto the capture thread; handler is non-null here because startCapture
        // assigns it before setting isStarted.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again because stopCapture may run between posting and execution.
                if (!isStarted.get()) {
                    Log.D(TAG, "onPreviewFrame, isStarted = false");
                    return;
                }
                capturerObserver.onFrameCaptured(frame);
                // Released only after the observer returns, so the observer must finish with the
                // buffer or retain it itself.
                frame.release();
            }
        });
    }
    /**
     * Synchronous variant: no handler is used, and sendParams and its attachFrameMeta must be
     * non-null because both are dereferenced.
     */
    public void onFrame(CustomVideoSendParams sendParams) {
        Log.I(TAG, "onPreviewFrame， " + sendParams.bytes.length);
        if (capturerObserver == null || !isStarted.get()) {
            return;
        }
        long timeNs = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime());
        Log.I(TAG, "onPreviewFrame:" + sendParams);
        NV21Buffer buffer = new NV21Buffer(sendParams.bytes, sendParams.width, sendParams.height, null);
        final VideoFrameAdapter frame = new VideoFrameAdapter(buffer, sendParams.rotation, timeNs, sendParams.attachFrameMeta.sei);
        // The caller's server and local timing values and frame metadata are copied onto the frame
        // alongside the SEI payload.
        frame.startServerTime = sendParams.startServerTime;
        frame.startLocalTime = sendParams.startLocalTime;
        frame.invokeLocalTime = sendParams.invokeLocalTime;
        frame.metaData = sendParams.attachFrameMeta.metaData;
        capturerObserver.onFrameCaptured(frame);
        frame.release();
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        // The handler is created before the flag is raised, so any onFrame that sees started finds
        // a handler to post to.
        handler = context.createRtcThreadHandler("custom_camera_capture_thread");
        isStarted.set(true);
        if (capturerObserver != null)
            capturerObserver.onCapturerStarted(true);
    }

    @Override
    public void stopCapture() {
        isStarted.set(false);
        if (capturerObserver != null)
            capturerObserver.onCapturerStopped();
        releaseHandler();
    }

    /**
     * Shared by stopCapture and dispose; it does nothing if startCapture never created a handler.
     */
    private void releaseHandler() {
        if (handler != null) {
            handler.release();
        }
    }
}
