/*
 * Stand-in for the native media engine (WebRTC fork), not the real library. A TextureView that
 * shows nothing on screen: there is no EGL context and no render thread; the frames it is given
 * (they stay the caller's to release) go to its EglRenderer stand-in, which tells the renderer
 * events of the first frame and its size and hands frames to the frame listeners as Bitmaps.
 */
package alipay.webrtc;

import android.content.Context;
import android.opengl.EGLContext;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.TextureView;

import org.elsavia.EglBase;
import org.elsavia.EglRenderer;
import org.elsavia.RendererCommon;
import org.elsavia.VideoFrame;
import org.elsavia.VideoSink;

public class TextureViewRenderer extends TextureView implements VideoSink {
    private final EglRenderer eglRenderer = new EglRenderer();

    public TextureViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        eglRenderer.init(rendererEvents);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents, int[] configAttributes,
                     RendererCommon.GlDrawer drawer) {
        eglRenderer.init(rendererEvents);
    }

    public void release() {
        eglRenderer.release();
    }

    public void addFrameListener(EglRenderer.FrameListener listener, float scale) {
        eglRenderer.addFrameListener(listener, scale);
    }

    public void removeFrameListener(EglRenderer.FrameListener listener) {
        eglRenderer.removeFrameListener(listener);
    }

    /**
     * The four setters below have empty bodies here, so mirroring, scaling, frame-rate reduction
     * and clearing never take effect, whereas WebRTC's SurfaceViewRenderer passes these on to its
     * EglRenderer or to its layout.
     */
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
        eglRenderer.onFrame(frame);
    }
}
