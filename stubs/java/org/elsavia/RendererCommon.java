/*
 * Stand-in for the native media engine (WebRTC fork), not the real library. Renderer callback,
 * drawer and scaling types.
 */
package org.elsavia;

public class RendererCommon {

    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }

    /**
     * Empty here; WebRTC's GlDrawer declares drawOes, drawRgb, drawYuv and release.
     */
    public interface GlDrawer {
    }

    public enum ScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED
    }
}
