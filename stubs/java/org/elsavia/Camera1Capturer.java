/*
 * Stand-in for the native media engine (WebRTC fork), not the real library. The Camera1
 * capturer; the fork's statics are where the views put their render handler and pre-process rate.
 */
package org.elsavia;

import android.os.Handler;

public class Camera1Capturer extends CameraCapturer {
    public static Handler renderHandler;
    // Unknown in the real engine; 30 is the top of the 1..30 range the views accept.
    public static long TARGET_FPS = 30;

    Camera1Capturer(String cameraName, CameraEventsHandler eventsHandler, CameraEnumerator cameraEnumerator) {
        super(cameraName, eventsHandler, cameraEnumerator);
    }
}
