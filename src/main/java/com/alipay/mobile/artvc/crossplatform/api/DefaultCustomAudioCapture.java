/*
 * Feeds app-supplied audio into native code. createCustomAudioCapture allocates one frame-sized
 * direct buffer and hands it to native; startCustomAudioCapture starts a thread that has the
 * listener fill it every 10 ms and signals native after each fill; stopCustomAudioCapture ends the
 * thread and clears the created flag. Calls go create, start, stop; start before create does
 * nothing.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.artvc.engine.CustomAudioResult;
import com.alipay.mobile.artvc.engine.RtcCustomAudioListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.CustomAudioOptions;
import com.alipay.mobile.artvc.params.CustomAudioSendParams;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Custom audio in the pull mode: a thread asks the app's RtcCustomAudioListener for one 10 ms
 * frame at a time in a direct buffer that native code shares, and tells native when a frame is
 * ready.
 */
@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class DefaultCustomAudioCapture implements ICustomAudioCapture {

    private static final String TAG = "DefaultCustomAudioCapture";
    private static final int FRAME_MS = 10;
    // 16-bit mono samples
    private static final int BYTES_PER_SAMPLE = 2;

    /**
     * 是否静音。
     */
    private static final AtomicBoolean isCustomMute = new AtomicBoolean(false);

    private RTCCSEngine mEngine;
    /**
     * Only the first create after construction or after a stop allocates the buffer and calls
     * native; the others change nothing.
     */
    private AtomicBoolean hasCreate = new AtomicBoolean(false);
    private volatile RtcCustomAudioListener customAudioListener;
    private volatile ByteBuffer audioBuffer;
    private volatile CustomAudioThread audioThread;

    public DefaultCustomAudioCapture(RTCCSEngine engine) {
        this.mEngine = engine;
    }

    /**
     * 设置推流模式下的静音状态
     */
    public static void setCustomMute(boolean mute) {
        Log.D(TAG, "setCustomMute, mute = " + mute + ",originalMute=" + isCustomMute.get());
        // Amounts to setting the flag: the swap fails only when the flag already equals mute.
        isCustomMute.compareAndSet(!mute, mute);
    }

    /**
     * Needs the options' listener. The shared buffer holds one frame at the options' sample rate
     * and is handed to native once per creation.
     */
    @Override
    public boolean createCustomAudioCapture(CustomAudioOptions options, int channelID) {
        if (options.customAudioListener == null) {
            mEngine.printLog(TAG, "createCustomAudioCapture customAudioListener is null");
            return false;
        }
        if (hasCreate.compareAndSet(false, true)) {
            int sampleRate = options.sampleRate.value;
            customAudioListener = options.customAudioListener;
            // Example: 48000 Hz gives 48000 * 10 / 1000 = 480 samples, times 2 = 960 bytes; 44100
            // Hz gives 441 samples, 882 bytes.
            audioBuffer = ByteBuffer.allocateDirect(sampleRate * FRAME_MS / 1000 * BYTES_PER_SAMPLE);
            mEngine.printLog(TAG, "createCustomAudioCapture sampleRate=" + sampleRate + ",frameBytes=" + audioBuffer.capacity());
            mEngine.getNativeAPI().createCustomAudioCapture(audioBuffer, sampleRate, channelID);
        }
        // Also true when already created, even with other options; the first options stay in
        // force.
        return true;
    }

    /**
     * The frames normally come from the listener; a frame pushed here goes to native as well.
     */
    @Override
    public void sendCustomAudioData(CustomAudioSendParams params) {
        if (!hasCreate.get() || params == null) {
            return;
        }
        if (isCustomMute.get()) {
            params.volume = 0;
        }
        mEngine.getNativeAPI().sendCustomAudioData(params);
    }

    @Override
    public void startCustomAudioCapture() {
        mEngine.printLog(TAG, "startCustomAudioCapture created=" + hasCreate.get());
        synchronized (this) {
            if (!hasCreate.get() || audioThread != null) {
                return;
            }
            // The listener gets the shared buffer before the thread's first pull.
            customAudioListener.onCustomAudioRecordStarted(audioBuffer);
            audioThread = new CustomAudioThread();
            audioThread.start();
        }
    }

    /**
     * The listener hears the stop after the pulling thread has ended. A later create starts over.
     */
    @Override
    public void stopCustomAudioCapture() {
        mEngine.printLog(TAG, "stopCustomAudioCapture");
        CustomAudioThread thread;
        synchronized (this) {
            // Swapped out under the lock, so of two concurrent stops only one quits the thread and
            // tells the listener.
            thread = audioThread;
            audioThread = null;
        }
        if (thread != null) {
            thread.quit();
            // A stop made from the pulling thread itself must not join it; it would only wait out
            // the timeout.
            if (thread != Thread.currentThread()) {
                try {
                    thread.join(FRAME_MS * 10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            // Reported only when a thread was running; a stop without a start tells the listener
            // nothing.
            customAudioListener.onCustomAudioRecordStopped();
        }
        // Reset even without a thread, so a create after a bare stop allocates a new buffer.
        hasCreate.compareAndSet(true, false);
    }

    /**
     * Paced on a fixed 10 ms grid. A muted frame is zeroed before native reads it. The thread ends
     * when the listener reports that no more audio follows.
     */
    private class CustomAudioThread extends Thread {
        private volatile boolean running = true;

        CustomAudioThread() {
            super("CSCustomAudioThread");
        }

        void quit() {
            running = false;
            interrupt();
        }

        @Override
        public void run() {
            long nextFrameMs = System.currentTimeMillis();
            while (running) {
                ByteBuffer buffer = audioBuffer;
                buffer.clear();
                CustomAudioResult result = customAudioListener.onNeedCustomAudioData(buffer);
                if (!running) {
                    break;
                }
                // A null result sends nothing for this tick but keeps the pace.
                if (result != null) {
                    if (isCustomMute.get() || result.volume == 0) {
                        buffer.clear();
                        buffer.put(new byte[buffer.capacity()]);
                    }
                    // No arguments: native reads the frame from the direct buffer it was given at
                    // creation.
                    mEngine.getNativeAPI().sendCustomAudioData();
                    if (result.noMoreAudioData) {
                        Log.D(TAG, "no more custom audio data");
                        // Leaves audioThread set, so a later stop still tells the listener and a
                        // start does nothing until then.
                        break;
                    }
                }
                // Deadlines step exactly 10 ms from the first frame, so a slow pull shortens the
                // next sleep instead of drifting. Example: start at t=0, a pull returning at t=13
                // gives waitMs 10 - 13 = -3, so the next pull starts at once.
                nextFrameMs += FRAME_MS;
                long waitMs = nextFrameMs - System.currentTimeMillis();
                if (waitMs > 0) {
                    try {
                        Thread.sleep(waitMs);
                    } catch (InterruptedException e) {
                        break;
                    }
                } else if (waitMs < -FRAME_MS * 10) {
                    // far behind (e.g. after a stall): restart the grid instead of bursting
                    nextFrameMs = System.currentTimeMillis();
                }
            }
        }
    }
}
