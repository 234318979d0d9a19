/*
 * Runs one offline decode check. getPathOfDecodeDataFile finds the recorded stream and
 * startOfflineDecodeTest builds the runner. startMRTConnectInMainLoop then asks the caller to
 * start a cloud render connection on the main thread, and stopCloudRender asks it to stop. The two
 * atomic flags let start and stop each happen at most once, and a stop that comes first keeps the
 * start from ever happening.
 */
package com.alipay.mobile.artvc.crossplatform.test;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.artvc.crossplatform.api.CloudRenderOptions;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.RTCCSEncodeType;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One offline decode-capability run: a recorded stream of one codec is decoded off screen inside a
 * cloud render connection. The caller starts and stops that connection through the Callback.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCDecodeCapabilityOffScreen {
    private static final String TAG = "RTCDecodeCapabilityOffScreen";
    // Picked: the recorded streams live in the app's files dir, as <folder>/h264.bin and h265.bin.
    private static final String DATA_DIR = "mrtc_decode_test";
    // Picked: the biz the test connection runs under.
    private static final String TEST_BIZ_NAME = "MRTC_DECODE_TEST";

    private final RTCCSEncodeType encodeType;
    private final boolean isHWDecode;
    private final Callback callback;
    /**
     * Claimed by the posted start task; stopCloudRender reads it to decide whether the caller must
     * hear onStopMrtc.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);
    private final AtomicBoolean stopped = new AtomicBoolean(false);

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public interface Callback {
        void onStartMrtc(CloudRenderOptions options);

        void onStopMrtc();
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class DecodeTestConfig {
        public String path;
        public String fileId;
    }

    private RTCDecodeCapabilityOffScreen(RTCCSEncodeType encodeType, boolean isHWDecode, Callback callback) {
        this.encodeType = encodeType;
        this.isHWDecode = isHWDecode;
        this.callback = callback;
    }

    /**
     * Null when there is no recorded stream for the codec.
     */
    public static DecodeTestConfig getPathOfDecodeDataFile(Context context, RTCCSEncodeType encodeType) {
        if (context == null || encodeType == null) {
            return null;
        }
        // Any codec other than H265 uses the h264 recording.
        String fileId = encodeType == RTCCSEncodeType.H265 ? "h265" : "h264";
        File file = new File(new File(context.getFilesDir(), DATA_DIR), fileId + ".bin");
        // isFile is false both for a missing path and for a directory, so both give null.
        if (!file.isFile()) {
            Log.I(TAG, "no decode data file " + file.getAbsolutePath());
            return null;
        }
        DecodeTestConfig config = new DecodeTestConfig();
        config.path = file.getAbsolutePath();
        config.fileId = fileId;
        return config;
    }

    public static RTCDecodeCapabilityOffScreen startOfflineDecodeTest(Context context, RTCCSEncodeType encodeType,
                                                                      boolean isHWDecode, Callback callback) {
        Log.I(TAG, "startOfflineDecodeTest encodeType=" + encodeType + ", hw=" + isHWDecode);
        // Nothing starts here; the connection waits for startMRTConnectInMainLoop.
        return new RTCDecodeCapabilityOffScreen(encodeType, isHWDecode, callback);
    }

    /**
     * The connection starts on the main thread, at most once, and not after stopCloudRender.
     */
    public void startMRTConnectInMainLoop() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // stopped is checked before started is claimed: if stopCloudRender ran between the
            // post and this task, the task returns without starting.
            if (stopped.get() || !started.compareAndSet(false, true)) {
                return;
            }
            CloudRenderOptions options = new CloudRenderOptions();
            options.bizName = TEST_BIZ_NAME;
            // The codec's string form plus _hw or _sw, so each pairing of codec and decoder runs
            // under its own subBiz.
            options.subBiz = encodeType + (isHWDecode ? "_hw" : "_sw");
            options.enableAudio = false;
            Log.I(TAG, "startMRTConnect " + options.subBiz);
            callback.onStartMrtc(options);
        });
    }

    /**
     * Stops once; the callback hears it only if the connection was started.
     */
    public void stopCloudRender() {
        // Example: a stop before the start task runs sets stopped while started is still false, so
        // no onStopMrtc is sent and the task later skips the start.
        if (stopped.compareAndSet(false, true) && started.get()) {
            Log.I(TAG, "stopCloudRender");
            callback.onStopMrtc();
        }
    }
}
