/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 */
package org.elsavia;

/** Makes video encoders; the fork adds a preferred codec. */
public interface VideoEncoderFactory {

    /** Picks encoders at run time; the stand-in engine never asks for one. */
    interface VideoEncoderSelector {
    }

    VideoEncoder createEncoder(VideoCodecInfo info);

    VideoCodecInfo[] getSupportedCodecs();

    default VideoCodecInfo[] getImplementations() {
        return getSupportedCodecs();
    }

    default VideoEncoderSelector getEncoderSelector() {
        return null;
    }

    void setPreferenceCodec(VideoCodecInfo info);
}
