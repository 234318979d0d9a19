/*
 * Stand-in for the native media engine (WebRTC fork), not the real library; the fork has no such
 * class. What both stand-in capturers hold: from start to stop a capture thread of its own delivers
 * NV21 frames of one colour at the size and rate last set to the capturer's observer, handing each
 * picture to the capturer first; a frame whose handling throws is dropped, the next ones still come.
 * It reports start and stop to the observer.
 */
package org.elsavia;

import android.os.SystemClock;

import com.alipay.mobile.artvc.video.capture.CapturerObserverAdapter;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

final class FrameSource {
    private final Object lock;
    private final String name;
    private final int color;
    private final Consumer<NV21Buffer> onPicture;
    CapturerObserverAdapter capturerObserver;
    private ScheduledExecutorService capture;
    private volatile Thread frameThread;
    private ScheduledFuture<?> frames;
    private volatile NV21Buffer picture;

    /** lock: the capturer's, which it holds around start, stop and running. */
    FrameSource(Object lock, String name, int color, Consumer<NV21Buffer> onPicture) {
        this.lock = lock;
        this.name = name;
        this.color = color;
        this.onPicture = onPicture;
    }

    boolean running() {
        return capture != null;
    }

    /** False when already running; the frames come once started() sets their format. */
    boolean start() {
        if (capture != null) {
            return false;
        }
        capture = Executors.newSingleThreadScheduledExecutor(r -> {
            frameThread = new Thread(r, name);
            frameThread.setDaemon(true);
            return frameThread;
        });
        return true;
    }

    /** Outside the lock, after start. */
    void started(int width, int height, int framerate) {
        CapturerObserver observer = observer();
        if (observer != null) {
            observer.onCapturerStarted(true);
        }
        setFormat(width, height, framerate);
    }

    /** Null when not running; else the stop, to run outside the lock. */
    Runnable stop() {
        ScheduledExecutorService thread = capture;
        capture = null;
        return thread == null ? null : () -> {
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
        };
    }

    void setFormat(int width, int height, int framerate) {
        synchronized (lock) {
            if (capture == null) {
                return;
            }
            if (frames != null) {
                frames.cancel(false);
            }
            picture = NV21Buffer.solid(width, height, color);
            frames = capture.scheduleAtFixedRate(this::deliverFrame, 0, 1_000_000L / Math.max(framerate, 1),
                    TimeUnit.MICROSECONDS);
        }
    }

    /** On the capture thread. */
    private void deliverFrame() {
        NV21Buffer shown = picture;
        VideoFrame frame = new VideoFrame(new NV21Buffer(shown.getData(), shown.getWidth(), shown.getHeight(), null),
                0, SystemClock.elapsedRealtimeNanos());
        try {
            onPicture.accept(shown);
            CapturerObserver observer = observer();
            if (observer != null) {
                observer.onFrameCaptured(frame);
            }
        } catch (RuntimeException e) {
            Logging.d(name, "frame dropped: " + e);
        } finally {
            frame.release();
        }
    }

    private CapturerObserver observer() {
        return capturerObserver == null ? null : capturerObserver.getWebrtcCaptureObserver();
    }
}
