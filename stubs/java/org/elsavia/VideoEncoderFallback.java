/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 */
package org.elsavia;

/** An encoder that uses the primary encoder and falls back to the other when it fails. */
public class VideoEncoderFallback implements VideoEncoder {
    private final VideoEncoder fallback;
    private final VideoEncoder primary;

    /**
     * Only stored here; WebRTC's switches when primary fails.
     */
    public VideoEncoderFallback(VideoEncoder fallback, VideoEncoder primary) {
        this.fallback = fallback;
        this.primary = primary;
    }
}
