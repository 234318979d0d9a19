/*
 * Stand-in for the native media engine (WebRTC fork), not the real library. Lists the cameras
 * and creates a capturer for one of them.
 */
package org.elsavia;

public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
