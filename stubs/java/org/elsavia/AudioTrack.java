/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 * Keeps its volume and the fork's remote audio sinks; it plays and decodes nothing, so the sinks
 * are never fed.
 */
package org.elsavia;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AudioTrack extends MediaStreamTrack {
    private final List<RemoteAudioSink> sinks = new CopyOnWriteArrayList<>();
    private volatile double volume = 1.0;

    AudioTrack(String id) {
        super(id, AUDIO_TRACK_KIND);
    }

    /** Gain of the played track, 0 to 10 as upstream; 1 plays it as received. */
    public void setVolume(double volume) {
        // Only stored, never read here; upstream WebRTC applies the gain to the native track at
        // once.
        this.volume = volume;
    }

    /** Fork addition: a sink for the decoded audio of a remote track. */
    public void addSink(RemoteAudioSink sink) {
        if (sink != null && !sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public void removeSink(RemoteAudioSink sink) {
        sinks.remove(sink);
    }

    @Override
    public void dispose() {
        sinks.clear();
    }
}
