/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 * Sends a local track; keeps the parameters it is given (one encoding).
 */
package org.elsavia;

public class RtpSender {
    private final String id;
    private MediaStreamTrack track;
    private RtpParameters parameters = new RtpParameters();

    RtpSender(MediaStreamTrack track) {
        this.id = track.id();
        this.track = track;
    }

    public String id() {
        return id;
    }

    public synchronized MediaStreamTrack track() {
        return track;
    }

    /**
     * Always true and takeOwnership is ignored here; WebRTC returns false when the track cannot be
     * set, such as one of another kind.
     */
    public synchronized boolean setTrack(MediaStreamTrack track, boolean takeOwnership) {
        this.track = track;
        return true;
    }

    /** A copy: changes take effect through setParameters. */
    public synchronized RtpParameters getParameters() {
        return parameters.copy();
    }

    /**
     * Only the encoding count is checked here; WebRTC also rejects parameters whose transaction id
     * is stale.
     */
    public synchronized boolean setParameters(RtpParameters parameters) {
        if (parameters == null || parameters.encodings.size() != this.parameters.encodings.size()) {
            return false;
        }
        this.parameters = parameters.copy();
        return true;
    }
}
