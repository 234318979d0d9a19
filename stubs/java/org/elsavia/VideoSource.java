/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 * A capturer reports to the source's capturer observer; the frames go to the sinks of the
 * tracks made from the source. Nothing is encoded or sent.
 */
package org.elsavia;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoSource extends MediaSource {
    private final boolean isScreencast;
    private final List<VideoTrack> tracks = new CopyOnWriteArrayList<>();
    private final CapturerObserver capturerObserver = new SourceObserver(this);

    VideoSource(boolean isScreencast) {
        this.isScreencast = isScreencast;
    }

    public boolean isScreencast() {
        return isScreencast;
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }

    @Override
    public void dispose() {
        tracks.clear();
        super.dispose();
    }

    void addTrack(VideoTrack track) {
        tracks.add(track);
    }

    private void deliver(VideoFrame frame) {
        if (state() != State.LIVE) {
            return;
        }
        for (VideoTrack track : tracks) {
            track.deliver(frame);
        }
    }

    private static final class SourceObserver implements CapturerObserver {
        private final VideoSource source;

        SourceObserver(VideoSource source) {
            this.source = source;
        }

        @Override
        public void onCapturerStarted(boolean success) {
            source.setState(success ? State.LIVE : State.ENDED);
        }

        @Override
        public void onCapturerStopped() {
            // Stopping leaves the source MUTED here, while WebRTC's capturer observer marks it
            // ENDED; either way deliver then drops frames, since it passes them on only while
            // LIVE.
            source.setState(State.MUTED);
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
            source.deliver(frame);
        }

        @Override
        public void onFrameCaptured(VideoFrame frame, DataPriority priority, String userData) {
            source.deliver(frame);
        }
    }
}
