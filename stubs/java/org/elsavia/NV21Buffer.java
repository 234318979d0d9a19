/*
 * Stand-in for the native media engine (WebRTC fork), not the real library. An NV21 byte array
 * as a frame buffer; release() runs the release callback once.
 */
package org.elsavia;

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

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void release() {
        if (released.compareAndSet(false, true) && releaseCallback != null) {
            releaseCallback.run();
        }
    }
}
