/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 */
package org.elsavia;

import java.nio.ByteBuffer;

/** Receives the decoded audio of a remote track; the stand-in engine decodes none, so onData is never called. */
public class RemoteAudioSink {

    public RemoteAudioSink() {
    }

    public void onData(ByteBuffer audio) {
    }
}
