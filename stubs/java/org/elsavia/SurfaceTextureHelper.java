/*
 * Stand-in for the native media engine (WebRTC fork), not the real library. Keeps a handler
 * thread under the given name, as the real helper does, but has no GL texture: there is no
 * SurfaceTexture and no frame ever reaches the listener.
 */
package org.elsavia;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;

import com.alipay.mobile.artvc.video.SurfaceTextureHelperInterface;

public class SurfaceTextureHelper implements SurfaceTextureHelperInterface {
    private final HandlerThread thread;
    private final Handler handler;
    private VideoSink listener;
    private int textureWidth;
    private int textureHeight;
    private int frameRotation;

    private SurfaceTextureHelper(String threadName) {
        thread = new HandlerThread(threadName);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * The sharedContext is ignored here; WebRTC's helper makes its own GL context shared with it.
     */
    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName);
    }

    @Override
    public void setTextureSize(int textureWidth, int textureHeight) {
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    @Override
    public void setFrameRotation(int rotation) {
        this.frameRotation = rotation;
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return null;
    }

    @Override
    public void startListening(VideoSink listener) {
        this.listener = listener;
    }

    @Override
    public void stopListening() {
        this.listener = null;
    }

    @Override
    public void dispose() {
        stopListening();
        thread.quitSafely();
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    /**
     * Always false here, since no frame is delivered; WebRTC's helper reports true while a
     * delivered frame is not yet released.
     */
    @Override
    public boolean isTextureInUse() {
        return false;
    }
}
