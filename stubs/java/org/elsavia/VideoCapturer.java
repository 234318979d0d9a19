/*
 * Stand-in for the native media engine (WebRTC fork), not the real library. The fork's capturer
 * takes the SDK's own texture helper and observer types in initialize.
 */
package org.elsavia;

import android.content.Context;

import com.alipay.mobile.artvc.video.SurfaceTextureHelperInterface;
import com.alipay.mobile.artvc.video.capture.CapturerObserverAdapter;

public interface VideoCapturer {
    void initialize(SurfaceTextureHelperInterface surfaceTextureHelper, Context applicationContext,
                    CapturerObserverAdapter capturerObserver);

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void changeCaptureFormat(int width, int height, int framerate);

    void dispose();

    boolean isScreencast();
}
