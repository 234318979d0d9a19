/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 */
package org.elsavia;

/** What feeds a track. */
public class MediaSource {

    public enum State {
        INITIALIZING,
        LIVE,
        ENDED,
        MUTED
    }

    private State state = State.LIVE;

    MediaSource() {
    }

    public synchronized State state() {
        return state;
    }

    /**
     * Reports ENDED after dispose; WebRTC's throws instead.
     */
    public void dispose() {
        setState(State.ENDED);
    }

    synchronized void setState(State state) {
        this.state = state;
    }
}
