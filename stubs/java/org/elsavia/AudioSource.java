/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 * The microphone source of a local audio track; the stand-in records nothing.
 */
package org.elsavia;

public class AudioSource extends MediaSource {

    AudioSource() {
    }
}
