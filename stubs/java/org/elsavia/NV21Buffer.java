/*
 * Stand-in for the native media engine (WebRTC fork), not the real library. An NV21 byte array
 * as a frame buffer; release() runs the release callback once. solid() makes a picture of one
 * colour, as the capturer stand-ins deliver; the renderer stand-ins read its pixels back.
 */
package org.elsavia;

import android.graphics.Color;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public class NV21Buffer implements VideoFrame.Buffer {
    private final byte[] data;
    private final int width;
    private final int height;
    private final Runnable releaseCallback;
    private final AtomicBoolean released = new AtomicBoolean(false);

    public NV21Buffer(byte[] data, int width, int height, Runnable releaseCallback) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.releaseCallback = releaseCallback;
    }

    /** A width x height picture of one colour (ARGB; alpha is dropped), in BT.601 video range. */
    public static NV21Buffer solid(int width, int height, int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // Odd sizes round chroma up: a 3x3 picture has a chroma stride of 4 and two chroma rows,
        // so it takes 9 + 4*2 = 17 bytes.
        byte[] data = new byte[width * height + chromaStride(width) * ((height + 1) / 2)];
        Arrays.fill(data, 0, width * height, (byte) Math.round(16 + 0.257 * r + 0.504 * g + 0.098 * b));
        byte v = (byte) Math.round(128 + 0.439 * r - 0.368 * g - 0.071 * b);
        byte u = (byte) Math.round(128 - 0.148 * r - 0.291 * g + 0.439 * b);
        for (int i = width * height; i < data.length; i += 2) {
            data[i] = v;
            data[i + 1] = u;
        }
        return new NV21Buffer(data, width, height, null);
    }

    /** The bytes themselves, not a copy. */
    public byte[] getData() {
        return data;
    }

    /** The colour (ARGB) of the pixel at x, y. */
    int getPixel(int x, int y) {
        int uv = width * height + (y / 2) * chromaStride(width) + (x / 2) * 2;
        double luma = 1.164 * ((data[y * width + x] & 0xff) - 16);
        int v = (data[uv] & 0xff) - 128;
        int u = (data[uv + 1] & 0xff) - 128;
        return Color.rgb(clamp(luma + 1.596 * v), clamp(luma - 0.813 * v - 0.391 * u), clamp(luma + 2.018 * u));
    }

    private static int chromaStride(int width) {
        return (width + 1) / 2 * 2;
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Runs the callback on the first call only, with no reference count; WebRTC's NV21Buffer
     * counts retain calls and runs it when the count reaches zero.
     */
    @Override
    public void release() {
        if (released.compareAndSet(false, true) && releaseCallback != null) {
            releaseCallback.run();
        }
    }
}
