/*
 * Stand-in for the native media engine (WebRTC fork), not the real library. Receives video
 * frames; a sink that keeps a frame past onFrame must hold its own reference.
 */
package org.elsavia;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
