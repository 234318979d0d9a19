/*
 * Stand-in for the native media engine (WebRTC fork), not the real library. What a capturer
 * reports to: start and stop, frames (the fork adds priority and user data) and camera parameters.
 */
package org.elsavia;

public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);

    void onFrameCaptured(VideoFrame frame, DataPriority priority, String userData);

    default void onCameraParams(RTCCameraParams params) {
    }
}
