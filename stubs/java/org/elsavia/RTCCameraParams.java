/*
 * Stand-in for the native media engine (WebRTC fork), not the real library. Capabilities of the
 * opened camera. Types are picked from the camera APIs (camera API level and exposure steps are
 * integers, focus distances are floats); nothing in the SDK fixes them.
 */
package org.elsavia;

public class RTCCameraParams {
    public int cameraApi;
    public int minEv;
    public int maxEv;
    public float minFocus;
    public float maxFocus;
}
