/*
 * Stand-in for the native media engine (WebRTC fork), not the real library. Only the listener
 * types are used; the stand-in renderers never call them.
 */
package org.elsavia;

import android.graphics.Bitmap;

import com.alipay.mobile.artvc.params.VideoCaptureInfo;

public class EglRenderer {

    public interface FrameListener {
        void onFrame(Bitmap frame);
    }

    public abstract static class YuvFrameListener {
        public YuvFrameListener() {
        }

        public abstract void onRemove();

        public abstract void onYuvData(VideoCaptureInfo captureInfo);
    }
}
