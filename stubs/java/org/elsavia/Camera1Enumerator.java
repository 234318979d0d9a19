/*
 * Stand-in for the native media engine (WebRTC fork), not the real library. Lists the cameras
 * that android.hardware.Camera reports.
 */
package org.elsavia;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class Camera1Enumerator implements CameraEnumerator {

    // captureToTexture changes nothing here: the capturers deliver NV21 frames either way.
    public Camera1Enumerator(RtcContext context, boolean captureToTexture) {
    }

    @Override
    public String[] getDeviceNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.CameraInfo info = getCameraInfo(i);
            if (info != null) {
                names.add(deviceName(i, info));
            }
        }
        return names.toArray(new String[0]);
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.CameraInfo info = getCameraInfo(i);
            if (info != null && deviceName(i, info).equals(deviceName)) {
                return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            }
        }
        // A name that no camera has gives false here, while the upstream enumerator throws
        // IllegalArgumentException for an unknown camera name.
        return false;
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new Camera1Capturer(deviceName, eventsHandler, this);
    }

    private static Camera.CameraInfo getCameraInfo(int index) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(index, info);
        } catch (RuntimeException e) {
            return null;
        }
        return info;
    }

    private static String deviceName(int index, Camera.CameraInfo info) {
        String facing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back";
        return "Camera " + index + ", Facing " + facing + ", Orientation " + info.orientation;
    }
}
