/*
 * Stand-in for the native media engine (WebRTC fork), not the real library. A SurfaceView that
 * shows nothing: there is no EGL context and no render thread, frames are dropped (they stay the
 * caller's to release), renderer events never fire and frame listeners get nothing.
 */
package org.elsavia;

import android.content.Context;
import android.opengl.EGLContext;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents, int[] configAttributes,
                     RendererCommon.GlDrawer drawer) {
    }

    public void release() {
    }

    public void addFrameListener(EglRenderer.FrameListener listener, float scale) {
    }

    public void removeFrameListener(EglRenderer.FrameListener listener) {
    }

    public void setMirror(boolean mirror) {
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
    }

    public void setFpsReduction(float fps) {
    }

    public void clearImage() {
    }

    public EGLContext getRenderSharedEglConText() {
        return null;
    }

    public Handler getRenderThread() {
        return null;
    }

    @Override
    public void onFrame(VideoFrame frame) {
    }
}
