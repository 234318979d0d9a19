/*
 * Stand-in for the native media engine (WebRTC fork), not the real library. No EGL and no render
 * thread: a frame is "drawn" on the thread that hands it over, once init() has been called and
 * until release(). The first frame and each change of its rotated size are told to the renderer
 * events; each frame listener gets the next frame once as a Bitmap of the rotated size times its
 * scale (null for scale 0 or a buffer that is not NV21) and is then removed. The YUV listener type
 * is the one the capturer stand-ins hand YUV data to.
 */
package org.elsavia;

import android.graphics.Bitmap;

import com.alipay.mobile.artvc.params.VideoCaptureInfo;

import java.util.ArrayList;
import java.util.List;

public class EglRenderer {
    private final Object lock = new Object();
    private final List<FrameListener> frameListeners = new ArrayList<>();
    private final List<Float> frameScales = new ArrayList<>();
    private RendererCommon.RendererEvents rendererEvents;
    private boolean initialized;
    private boolean firstFrameRendered;
    private int rotatedWidth;
    private int rotatedHeight;
    private int rotation;

    public interface FrameListener {
        void onFrame(Bitmap frame);
    }

    public abstract static class YuvFrameListener {
        public YuvFrameListener() {
        }

        public abstract void onRemove();

        public abstract void onYuvData(VideoCaptureInfo captureInfo);
    }

    public void init(RendererCommon.RendererEvents rendererEvents) {
        synchronized (lock) {
            this.rendererEvents = rendererEvents;
            initialized = true;
            firstFrameRendered = false;
            rotatedWidth = 0;
            rotatedHeight = 0;
            rotation = 0;
        }
    }

    public void release() {
        synchronized (lock) {
            initialized = false;
            rendererEvents = null;
            frameListeners.clear();
            frameScales.clear();
        }
    }

    public void addFrameListener(FrameListener listener, float scale) {
        synchronized (lock) {
            frameListeners.add(listener);
            frameScales.add(scale);
        }
    }

    public void removeFrameListener(FrameListener listener) {
        synchronized (lock) {
            int index;
            while ((index = frameListeners.indexOf(listener)) >= 0) {
                frameListeners.remove(index);
                frameScales.remove(index);
            }
        }
    }

    /** Draws the frame: it stays the caller's, who releases it after this returns. */
    public void onFrame(VideoFrame frame) {
        RendererCommon.RendererEvents events;
        boolean first;
        boolean resized;
        List<FrameListener> listeners;
        List<Float> scales;
        synchronized (lock) {
            if (!initialized) {
                return;
            }
            events = rendererEvents;
            first = !firstFrameRendered;
            firstFrameRendered = true;
            resized = frame.getRotatedWidth() != rotatedWidth || frame.getRotatedHeight() != rotatedHeight
                    || frame.getRotation() != rotation;
            rotatedWidth = frame.getRotatedWidth();
            rotatedHeight = frame.getRotatedHeight();
            rotation = frame.getRotation();
            listeners = new ArrayList<>(frameListeners);
            scales = new ArrayList<>(frameScales);
            frameListeners.clear();
            frameScales.clear();
        }
        if (events != null && resized) {
            events.onFrameResolutionChanged(frame.getBuffer().getWidth(), frame.getBuffer().getHeight(),
                    frame.getRotation());
        }
        if (events != null && first) {
            events.onFirstFrameRendered();
        }
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onFrame(toBitmap(frame, scales.get(i)));
        }
    }

    /** Nearest pixel of the frame, turned upright, at scale times its rotated size. */
    static Bitmap toBitmap(VideoFrame frame, float scale) {
        int width = (int) (scale * frame.getRotatedWidth());
        int height = (int) (scale * frame.getRotatedHeight());
        if (width == 0 || height == 0 || !(frame.getBuffer() instanceof NV21Buffer)) {
            return null;
        }
        NV21Buffer buffer = (NV21Buffer) frame.getBuffer();
        int bufferWidth = buffer.getWidth();
        int bufferHeight = buffer.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int ry = y * frame.getRotatedHeight() / height;
            for (int x = 0; x < width; x++) {
                int rx = x * frame.getRotatedWidth() / width;
                switch (frame.getRotation()) {
                    case 90:
                        pixels[y * width + x] = buffer.getPixel(ry, bufferHeight - 1 - rx);
                        break;
                    case 180:
                        pixels[y * width + x] = buffer.getPixel(bufferWidth - 1 - rx, bufferHeight - 1 - ry);
                        break;
                    case 270:
                        pixels[y * width + x] = buffer.getPixel(bufferWidth - 1 - ry, rx);
                        break;
                    default:
                        pixels[y * width + x] = buffer.getPixel(rx, ry);
                }
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
