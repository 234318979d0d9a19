/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 * Receives one remote track of a media section that the remote description sends.
 */
package org.elsavia;

public class RtpReceiver {
    private final String id;
    private final MediaStreamTrack track;

    RtpReceiver(String id, MediaStreamTrack track) {
        this.id = id;
        this.track = track;
    }

    public String id() {
        return id;
    }

    public MediaStreamTrack track() {
        return track;
    }
}
